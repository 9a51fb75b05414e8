/*
 * Builds a CircleFilterConditionVm for a two-level tag filter from a FilterMenu. When the menu has
 * tag groups, a HOT parent at position 0 holds the hot tags, and each group becomes a parent
 * numbered from 1. Any group child that shares an id with a hot child is linked to it both ways
 * through hotParentPos and hotChildPos. Without groups, only a flat hotSpecialTags list is built,
 * from the single-level tags if there are any, otherwise from the hot tags. Unless every source is
 * empty, hotSpecialTags begins with an ALL item at position -1.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.FilterMenu;
import com.u17173.challenge.data.model.SpecialTag;
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;

import java.util.ArrayList;
import java.util.List;

public class CircleFilterMapper2 {

    public static CircleFilterConditionVm toFilterConditionVm(FilterMenu filterMenu) {
        CircleFilterConditionVm vm = new CircleFilterConditionVm();

        // A group list that is null or empty means the menu is single-level.
        boolean singleLevel = filterMenu.specialTagsGroup == null || filterMenu.specialTagsGroup.size() == 0;
        boolean specialTagsSingleIsEmpty = filterMenu.specialTagsSingle == null || filterMenu.specialTagsSingle.size() == 0;
        boolean hotSpecialTagsIsEmpty = filterMenu.hotSpecialTags == null || filterMenu.hotSpecialTags.size() == 0;

        // 如果一级 和 二级分类，以及热门标签都没有数据，下面的转换本来就是无效的
        if (singleLevel && specialTagsSingleIsEmpty && hotSpecialTagsIsEmpty) {
            // The view model comes back with none of its fields assigned here.
            return vm;
        }

        vm.singleLevel = singleLevel;

        // When the first group has no tags, specialTagWithImage stays unassigned.
        if (!singleLevel && filterMenu.specialTagsGroup.get(0).specialTags != null && filterMenu.specialTagsGroup.get(0).specialTags.size() != 0) {
            // 是否有图片，只取二级菜单第一个数据的图标
            vm.specialTagWithImage = filterMenu.specialTagsGroup.get(0).specialTags.get(0).icon != null;
        }

        if (!singleLevel) {
            // 一级 + 二级分类 + 全部
            vm.groups = new ArrayList<>(filterMenu.specialTagsGroup.size() + 1);
            // Missing hot tags are replaced by an empty list, so the HOT parent is still built and
            // hotSpecialTags then holds only the ALL item.
            List<SpecialTag> hotSpecialTags = hotSpecialTagsIsEmpty ? new ArrayList<SpecialTag>() : filterMenu.hotSpecialTags;
            vm.hotSpecialTags = new ArrayList<>(hotSpecialTags.size() + 1);
            // The HOT parent must come first, because appendParentItems searches vm.hotSpecialTags
            // to link matches and numbers the groups from 1, which leaves position 0 for HOT.
            vm.groups.add(createHotParentItem(hotSpecialTags, vm.hotSpecialTags));
            appendParentItems(vm.groups, filterMenu.specialTagsGroup, vm.hotSpecialTags);
            return vm;
        }

        // 一级 + 全部
        vm.groups = new ArrayList<>(1);
        // On the single-level path only hotSpecialTags is filled: from specialTagsSingle when it
        // has tags, otherwise from hotSpecialTags.
        addHotGroup(filterMenu.specialTagsSingle, vm, filterMenu.hotSpecialTags);
        return vm;
    }

    /**
     * Resets the parent's childItems, then numbers each tag from 0 and adds the new child both to
     * the given list and, through createChildItem, to the parent.
     */
    private static void appendChildItems(List<CircleFilterConditionVm.ChildItem> childItems, List<SpecialTag> specialTags, CircleFilterConditionVm.ParentItem parentItem) {
        parentItem.childItems = new ArrayList<>(specialTags.size());
        int pos = 0;
        for (SpecialTag specialTag : specialTags) {
            CircleFilterConditionVm.ChildItem childItem = createChildItem(parentItem, specialTag);
            childItem.pos = pos;
            childItems.add(childItem);
            pos++;
        }
    }

    /**
     * Appends one parent per group, numbered from 1, with its children numbered from 0. Each child
     * is linked to the first hot item that has an equal id.
     */
    private static void appendParentItems(
        List<CircleFilterConditionVm.ParentItem> parentItems,
        List<FilterMenu.SpecialTagsGroup> specialTagsGroups,
        List<CircleFilterConditionVm.ChildItem> hotItems) {

        if (specialTagsGroups == null || specialTagsGroups.size() == 0) {
            return;
        }

        // Starts at 1 because position 0 belongs to the HOT parent.
        int parentPos = 1;
        for (FilterMenu.SpecialTagsGroup specialTagsGroup : specialTagsGroups) {
            CircleFilterConditionVm.ParentItem parentItem = new CircleFilterConditionVm.ParentItem();
            parentItem.title = specialTagsGroup.category.title;
            parentItem.id = specialTagsGroup.category.id;
            parentItem.pos = parentPos;
            parentItems.add(parentItem);
            parentPos++;

            // A group with no tags ends the whole method: that group's parent has already been
            // added, but later groups are not appended.
            if (specialTagsGroup.specialTags == null || specialTagsGroup.specialTags.size() == 0) {
                // 这个类目下没有数据, 不应该啊, 但是还是跳出循环
                return;
            }

            parentItem.childItems = new ArrayList<>(specialTagsGroup.specialTags.size());
            int childPos = 0;
            for (SpecialTag specialTag : specialTagsGroup.specialTags) {
                CircleFilterConditionVm.ChildItem childItem = new CircleFilterConditionVm.ChildItem();
                childItem.parentPos = parentItem.pos;
                childItem.title = specialTag.title;
                childItem.id = specialTag.id;
                childItem.icon = specialTag.icon;
                childItem.checked = false;
                childItem.pos = childPos;
                // -1 marks a child with no hot counterpart, unless a match in the loop below
                // overwrites it.
                childItem.hotParentPos = -1;
                childItem.hotChildPos = -1;

                // 把 hotItem 与 当前二级分类中的某个子项关联
                for (CircleFilterConditionVm.ChildItem hotItem : hotItems) {
                    if (!hotItem.id.equals(childItem.id)) {
                        continue;
                    }
                    hotItem.hotChildPos = childItem.pos;
                    childItem.hotChildPos = hotItem.pos;
                    hotItem.hotParentPos = childItem.parentPos;
                    childItem.hotParentPos = hotItem.parentPos;
                    break;
                }

                parentItem.childItems.add(childItem);
                childPos++;
            }
        }

    }

    /**
     * Builds the flat hot list for single-level menus under a HOT parent at position 0. That
     * parent object itself is not stored in the view model.
     */
    private static void addHotGroup(List<SpecialTag> hotSpecialTagsSingle, CircleFilterConditionVm filterConditionVm, List<SpecialTag> hotSpecialTags) {
        CircleFilterConditionVm.ParentItem hotParent = new CircleFilterConditionVm.ParentItem();
        hotParent.id = "HOT";
        hotParent.pos = 0;

        // Falls back to the hot tags when there are no single-level tags; toFilterConditionVm
        // reaches this branch only when the hot tags are non-empty.
        if (hotSpecialTagsSingle == null || hotSpecialTagsSingle.size() == 0) {
            filterConditionVm.hotSpecialTags = new ArrayList<>(hotSpecialTags.size() + 1);
            // 热门推荐 下面的 全部 item
            filterConditionVm.hotSpecialTags.add(createAllChildItem(hotParent));
            appendChildItems(filterConditionVm.hotSpecialTags, hotSpecialTags, hotParent);
            return;
        }

        filterConditionVm.hotSpecialTags = new ArrayList<>(hotSpecialTagsSingle.size() + 1);
        // 热门推荐 下面的 全部 item
        filterConditionVm.hotSpecialTags.add(createAllChildItem(hotParent));
        appendChildTags(filterConditionVm.hotSpecialTags, hotSpecialTagsSingle, hotParent);
    }

    /**
     * Same numbering and double insertion as appendChildItems: each child goes into the given list
     * and into the parent's childItems.
     */
    private static void appendChildTags(List<CircleFilterConditionVm.ChildItem> hotSpecialTags, List<SpecialTag> specialTags, CircleFilterConditionVm.ParentItem parentItem) {
        parentItem.childItems = new ArrayList<>(specialTags.size());
        int pos = 0;
        for (SpecialTag specialTag : specialTags) {
            CircleFilterConditionVm.ChildItem childItem = createChildItem(parentItem, specialTag);
            childItem.pos = pos;
            hotSpecialTags.add(childItem);
            pos++;
        }
    }

    /**
     * Sets neither icon nor pos, and callers assign pos afterwards. The parent's childItems must
     * already exist, because the child is added to it here.
     */
    private static CircleFilterConditionVm.ChildItem createChildItem(CircleFilterConditionVm.ParentItem parentItem, SpecialTag specialTag) {
        CircleFilterConditionVm.ChildItem childItem = new CircleFilterConditionVm.ChildItem();
        childItem.title = specialTag.title;
        childItem.id = specialTag.id;
        childItem.checked = false;
        childItem.parentPos = parentItem.pos;
        parentItem.childItems.add(childItem);
        return childItem;
    }

    /**
     * Builds the HOT parent for grouped menus. The ALL item goes only into resultHotItems, while
     * each hot tag, numbered from 0 with its icon, goes into both the parent's childItems and
     * resultHotItems.
     */
    private static CircleFilterConditionVm.ParentItem createHotParentItem(List<SpecialTag> hotSpecialTags, List<CircleFilterConditionVm.ChildItem> resultHotItems) {
        CircleFilterConditionVm.ParentItem parent = new CircleFilterConditionVm.ParentItem();
        parent.id = "HOT";
        parent.title = "推荐";
        parent.checked = false;
        parent.pos = 0;
        parent.childItems = new ArrayList<>(hotSpecialTags.size());
        resultHotItems.add(createAllChildItem(parent));
        for (int i = 0; i < hotSpecialTags.size(); i++) {
            CircleFilterConditionVm.ChildItem child = new CircleFilterConditionVm.ChildItem();
            child.pos = i;
            child.checked = false;
            child.icon = hotSpecialTags.get(i).icon;
            child.id = hotSpecialTags.get(i).id;
            child.parentPos = parent.pos;
            child.title = hotSpecialTags.get(i).title;
            resultHotItems.add(child);
            parent.childItems.add(child);
        }
        return parent;
    }

    /**
     * Builds the ALL entry that heads a hot list. Its pos of -1 sets it apart from real children,
     * which are numbered from 0, and both hot links are -1 because it has no counterpart; it takes
     * its parent's position.
     */
    public static CircleFilterConditionVm.ChildItem createAllChildItem(CircleFilterConditionVm.ParentItem parentItem) {
        CircleFilterConditionVm.ChildItem item = new CircleFilterConditionVm.ChildItem();
        item.title = "全部";
        item.id = "ALL";
        item.pos = -1;
        item.checked = false;
        item.parentPos = parentItem.pos;
        item.hotChildPos = -1;
        item.hotParentPos = -1;
        return item;
    }
}
