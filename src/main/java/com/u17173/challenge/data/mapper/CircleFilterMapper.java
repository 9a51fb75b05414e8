/*
 * Converts a FilterMenu into a CircleFilterConditionVm that holds a list of parent items and a
 * flat list of child items. When grouped tags exist, a hot parent at position 0 is built from the
 * hot tags, with an ALL entry placed ahead of them in the flat list. Each group then becomes a
 * parent at position 1 onward, and each group child whose id matches a flat-list entry is
 * cross-linked with it through hotChildPos and hotParentPos. Without groups, one ALL parent holds
 * the single-level tags, or the hot tags when there are none. The hot parent must be built before
 * the groups, because the linking step scans the flat list that createHotParent fills.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.FilterMenu;
import com.u17173.challenge.data.model.SpecialTag;
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;

import java.util.ArrayList;
import java.util.List;

public class CircleFilterMapper {

    /**
     * Returns a view model with its default fields when all three source lists are null or empty.
     * Otherwise singleLevel is true exactly when there are no groups.
     */
    public static CircleFilterConditionVm toCircleFilterCondition(FilterMenu filterMenu) {
        CircleFilterConditionVm vm = new CircleFilterConditionVm();

        boolean isGroupEmpty = filterMenu.specialTagsGroup == null || filterMenu.specialTagsGroup.size() == 0;
        boolean isSingleEmpty = filterMenu.specialTagsSingle == null || filterMenu.specialTagsSingle.size() == 0;
        boolean isHotEmpty = filterMenu.hotSpecialTags == null || filterMenu.hotSpecialTags.size() == 0;
        if (isGroupEmpty && isSingleEmpty && isHotEmpty) {
            return vm;
        }

        vm.singleLevel = isGroupEmpty;
        // Whether tags carry images is judged only from the icon of the first tag in the first
        // group. The flag keeps its default when there are no groups or the first group has no
        // tags.
        if (!isGroupEmpty && filterMenu.specialTagsGroup.get(0).specialTags != null && filterMenu.specialTagsGroup.get(0).specialTags.size() != 0) {
            vm.specialTagWithImage = filterMenu.specialTagsGroup.get(0).specialTags.get(0).icon != null;
        }
        if (!isGroupEmpty) {
            vm.groups = new ArrayList<>(filterMenu.specialTagsGroup.size() + 1);
            // The extra slot is for the ALL entry that createHotParent puts ahead of the hot tags.
            // A missing hot list is replaced by an empty one, so the hot parent is still created
            // and the flat list holds only ALL.
            vm.hotSpecialTags = new ArrayList<>(isHotEmpty ? 1 : filterMenu.hotSpecialTags.size() + 1);
            vm.groups.add(createHotParent(isHotEmpty ? new ArrayList<SpecialTag>() : filterMenu.hotSpecialTags, vm.hotSpecialTags));
            // Must run after the hot parent is added, since linking group children searches
            // vm.hotSpecialTags.
            fillGroups(vm.groups, filterMenu.specialTagsGroup, vm.hotSpecialTags);
        } else {
            vm.groups = new ArrayList<>(1);
            // With no groups and no single-level tags, the hot tags must be non-empty, because the
            // all-empty case returned above. So fillSingleLevel can safely read their size.
            fillSingleLevel(filterMenu.specialTagsSingle, vm, filterMenu.hotSpecialTags);
        }

        return vm;
    }

    /**
     * Numbers the children 0, 1, 2 and so on. The same child objects go into both the parent's
     * childItems and the flat list.
     */
    private static void fillChildItems(List<CircleFilterConditionVm.ChildItem> hotSpecialTags, List<SpecialTag> sourceChildItems, CircleFilterConditionVm.ParentItem parentItem) {
        parentItem.childItems = new ArrayList<>(sourceChildItems.size());
        int pos = 0;
        for (SpecialTag tag : sourceChildItems) {
            CircleFilterConditionVm.ChildItem child = createChildItem(parentItem, tag);
            child.pos = pos++;
            hotSpecialTags.add(child);
        }
    }

    private static void fillGroups(List<CircleFilterConditionVm.ParentItem> groups, List<FilterMenu.SpecialTagsGroup> specialTagsGroups, List<CircleFilterConditionVm.ChildItem> hotSpecialTags) {
        if (specialTagsGroups == null || specialTagsGroups.size() == 0) {
            return;
        }
        // Starts at 1 because position 0 already belongs to the hot parent in groups.
        int parentIndex = 1;
        for (FilterMenu.SpecialTagsGroup tagsGroup : specialTagsGroups) {
            CircleFilterConditionVm.ParentItem source = new CircleFilterConditionVm.ParentItem();
            source.title = tagsGroup.category.title;
            source.id = tagsGroup.category.id;
            source.pos = parentIndex++;
            groups.add(source);

            if (tagsGroup.specialTags == null || tagsGroup.specialTags.size() == 0) {
                return;
            }

            source.childItems = new ArrayList<>(tagsGroup.specialTags.size());
            int childItemIndex = 0;
            for (SpecialTag specialTag : tagsGroup.specialTags) {
                CircleFilterConditionVm.ChildItem childItem = new CircleFilterConditionVm.ChildItem();
                childItem.parentPos = source.pos;
                childItem.title = specialTag.title;
                childItem.id = specialTag.id;
                childItem.icon = specialTag.icon;
                childItem.checked = false;
                childItem.pos = childItemIndex++;
                childItem.hotChildPos = -1;
                childItem.hotParentPos = -1;

                // Only the first flat-list entry with an equal id is linked. For example, if the
                // hot entry at pos 2 matches child pos 3 of the parent at pos 1, the hot entry
                // gets hotChildPos 3 and hotParentPos 1. The child gets hotChildPos 2 and
                // hotParentPos 0. Children with no match keep -1 for both.
                for (CircleFilterConditionVm.ChildItem hotItem : hotSpecialTags) {
                    if (!hotItem.id.equals(childItem.id)) {
                        continue;
                    }
                    hotItem.hotChildPos = childItem.pos;
                    childItem.hotChildPos = hotItem.pos;
                    hotItem.hotParentPos = childItem.parentPos;
                    childItem.hotParentPos = hotItem.parentPos;
                    break;
                }

                source.childItems.add(childItem);
            }
        }
    }

    /**
     * Builds a single ALL parent at position 0. The flat list is sized from whichever source
     * supplies the children.
     */
    private static void fillSingleLevel(List<SpecialTag> specialTagsSingle, CircleFilterConditionVm vm, List<SpecialTag> hotSpecialTags) {
        CircleFilterConditionVm.ParentItem source = new CircleFilterConditionVm.ParentItem();
        source.id = "ALL";
        source.title = "全部";
        source.pos = 0;
        if (specialTagsSingle != null && specialTagsSingle.size() != 0) {
            vm.hotSpecialTags = new ArrayList<>(specialTagsSingle.size());
            addChildItems(vm.hotSpecialTags, specialTagsSingle, source);
        } else {
            vm.hotSpecialTags = new ArrayList<>(hotSpecialTags.size());
            fillChildItems(vm.hotSpecialTags, hotSpecialTags, source);
        }
        vm.groups.add(source);
    }

    /**
     * Behaves exactly like fillChildItems: positions start at 0, and each child is shared between
     * the parent and the flat list.
     */
    private static void addChildItems(List<CircleFilterConditionVm.ChildItem> hotSpecialTags, List<SpecialTag> sourceChildItems, CircleFilterConditionVm.ParentItem parentItem) {
        parentItem.childItems = new ArrayList<>(sourceChildItems.size());
        int pos = 0;
        for (SpecialTag tag : sourceChildItems) {
            CircleFilterConditionVm.ChildItem child = createChildItem(parentItem, tag);
            child.pos = pos++;
            hotSpecialTags.add(child);
        }
    }

    /**
     * Requires parentItem.childItems to be created beforehand. The icon is not copied, and pos is
     * left for the caller to set.
     */
    private static CircleFilterConditionVm.ChildItem createChildItem(CircleFilterConditionVm.ParentItem parentItem, SpecialTag source) {
        CircleFilterConditionVm.ChildItem child = new CircleFilterConditionVm.ChildItem();
        child.title = source.title;
        child.id = source.id;
        child.checked = false;
        child.parentPos = parentItem.pos;

        parentItem.childItems.add(child);
        return child;
    }

    private static CircleFilterConditionVm.ParentItem createHotParent(List<SpecialTag> source, List<CircleFilterConditionVm.ChildItem> flattenChildItems) {
        CircleFilterConditionVm.ParentItem parentItem = new CircleFilterConditionVm.ParentItem();
        parentItem.id = "HOT";
        parentItem.title = "推荐";
        parentItem.checked = false;
        parentItem.pos = 0;
        parentItem.childItems = new ArrayList<>(source.size());

        // The ALL entry goes only into the flat list, not into the parent's childItems. With three
        // hot tags, the flat list holds ALL followed by positions 0 to 2, while childItems holds
        // just those three.
        CircleFilterConditionVm.ChildItem allItem = createAllChildItem(parentItem);
        flattenChildItems.add(allItem);

        for (int i = 0; i < source.size(); i++) {
            CircleFilterConditionVm.ChildItem childItem = new CircleFilterConditionVm.ChildItem();
            childItem.pos = i;
            childItem.checked = false;
            childItem.icon = source.get(i).icon;
            childItem.id = source.get(i).id;
            childItem.parentPos = parentItem.pos;
            childItem.title = source.get(i).title;

            flattenChildItems.add(childItem);
            parentItem.childItems.add(childItem);
        }
        return parentItem;
    }

    /**
     * A pos of -1 marks the entry placed ahead of the real children. Hot positions of -1 mean it
     * is linked to no group child.
     */
    public static CircleFilterConditionVm.ChildItem createAllChildItem(CircleFilterConditionVm.ParentItem parentItem) {
        CircleFilterConditionVm.ChildItem allItem = new CircleFilterConditionVm.ChildItem();
        allItem.title = "全部";
        allItem.id = "ALL";

        allItem.pos = -1;
        allItem.checked = false;
        allItem.parentPos = parentItem.pos;
        allItem.hotChildPos = -1;
        allItem.hotParentPos = -1;

        return allItem;
    }

}
