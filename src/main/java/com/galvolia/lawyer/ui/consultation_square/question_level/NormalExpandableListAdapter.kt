/*
 * Backs an ExpandableListView with two levels: each LevelToTypeAllResult in list is a group row,
 * and the LevelToTypeAllType entries in list1 are the child rows. Every group shows the same
 * children, since child count and child lookup ignore groupPosition. Rows are inflated once, keep
 * their TextView and CheckBox in a view holder stored as the view's tag, and on each bind copy the
 * item's text and check flag into them. Expanding a group is passed on to an optional
 * OnGroupExpandedListener set through setOnGroupExpandedListener.
 */
package com.galvolia.lawyer.ui.consultation_square.question_level

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAllResult
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAllType
import com.galvolia.lawyer.R

class NormalExpandableListAdapter(private val list: List<LevelToTypeAllResult>, private val list1: List<LevelToTypeAllType>) : BaseExpandableListAdapter() {
    /**
     * Null until a listener is set; onGroupExpanded checks for null before calling it.
     */
    private var mOnGroupExpandedListener: OnGroupExpandedListener? = null

    fun setOnGroupExpandedListener(onGroupExpandedListener: OnGroupExpandedListener?) {
        this.mOnGroupExpandedListener = onGroupExpandedListener
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    /**
     * Uses list1.size for every group, e.g. 3 groups and 4 types give 12 child rows once all
     * groups are expanded.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return list1.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // The child is picked by childPosition from list1, which every group shares.
        return list1[childPosition]
    }

    /**
     * Ids are plain positions, so they stay tied to an item only while the order of list does not
     * change.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * A new row is inflated with its GroupViewHolder in its tag; a recycled one keeps its own.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_question_level, parent, false).apply {
            tag = GroupViewHolder().also { it.item_name = findViewById(R.id.item_name); it.item_check_one = findViewById(R.id.item_check_one) }
        }
        // The cast relies on every view reaching this point having been inflated here with a
        // GroupViewHolder tag.
        var groupHolder: GroupViewHolder? = convertView.tag as GroupViewHolder
        val item_name = groupHolder!!.item_name
        item_name!!.text = list[groupPosition].text
        val item_check_one = groupHolder!!.item_check_one
        // The checkbox only mirrors isCheck; this adapter never writes a tap back into isCheck.
        item_check_one!!.isChecked = list[groupPosition].isCheck
        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_question_level_two, parent, false).apply {
            tag = ChildViewHolder().also { it.item_name1 = findViewById(R.id.item_name); it.item_check_two = findViewById(R.id.item_check_two) }
        }
        var childHolder: ChildViewHolder? = convertView.tag as ChildViewHolder
       val item_name1 = childHolder!!.item_name1
        item_name1!!.text = list1[childPosition].typeName
        val item_check_two = childHolder!!.item_check_two
        // An istwoCheck flag shows under every group, since all groups share the same list1
        // entries.
        item_check_two!!.isChecked = list1[childPosition].istwoCheck
        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun onGroupExpanded(groupPosition: Int) {
        Log.d("NormalExpandableListAda", "onGroupExpanded() called with: groupPosition = [$groupPosition]")
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener!!.onGroupExpanded(groupPosition)
        }
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        Log.d("NormalExpandableListAda", "onGroupCollapsed() called with: groupPosition = [$groupPosition]")
    }

    private class GroupViewHolder {
        var item_name: TextView? = null
        var item_check_one: CheckBox? = null
    }

    private class ChildViewHolder {
        var item_name1: TextView? = null
        var item_check_two: CheckBox? = null
    }

    companion object {
        private val TAG = "NormalExpandableListAda"
    }
}
