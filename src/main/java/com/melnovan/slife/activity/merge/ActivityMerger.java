/*
 * Merges neighbouring activities of a list according to a MergePolicy. Each activity is wrapped in
 * a node holding the action the policy gives it; backward and forward passes then repeat until
 * neither merges anything, letting EXPAND nodes absorb MERGED neighbours and, when the policy is
 * enabled, matching EXPAND neighbours. With the policy enabled, leftover MERGED runs are then
 * combined, folded into the node before them, and matching neighbours merged once more. Activity
 * data is merged by ActivityCreator, and survivors get their stats and category before replacing
 * the caller's list contents.
 */
package com.melnovan.slife.activity.merge;

import com.melnovan.slife.activity.ActivityCreator;
import com.melnovan.slife.model.Activity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 活动合并器
 */
public class ActivityMerger {

    private ActivityCreator creator;
    /**
     * Set at the start of each mergeActivities call; classify, canMerge and isPolicyEnabled read
     * it, so they depend on that call having run first.
     */
    private MergePolicy policy;

    /**
     * 活动合并管理器
     */
    public ActivityMerger(ActivityCreator creator) {
        this.creator = creator;
    }

    private void setPolicy(MergePolicy policy) {
        this.policy = policy;
    }

    private MergeAction classify(Activity2 activity) {
        return policy.classify(activity);
    }

    private boolean isPolicyEnabled() {
        return policy.isEnabled();
    }

    private boolean canMerge(MergeNode n1, MergeNode n2) {
        return policy.matches(n1.activity, n2.activity);
    }

    /**
     * The target keeps its list slot and the caller removes the source node; the backward pass
     * uses this to merge a left neighbour into a right target.
     */
    private void absorbNodes(MergeNode target, MergeNode source) {
        creator.mergeInto(target.activity, source.activity);
    }

    /**
     * Used when the target sits before the source: by the forward pass and when grouped nodes are
     * folded into their predecessor.
     */
    private void absorbStart(MergeNode target, MergeNode source) {
        creator.absorb(target.activity, source.activity);
    }

    private void finishActivity(Activity2 activity) {
        creator.computeStats(activity);
        creator.assignCategory(activity);
    }

    /**
     * 合并列表中邻近的活动
     */
    public void mergeActivities(List<Activity2> subList, MergePolicy policy) {

        if (subList == null) {
            return;
        }

        // A single activity comes back without being classified or passed through finishActivity;
        // an empty list runs through and stays empty.
        if (subList.size() == 1) {
            return;
        }
        setPolicy(policy);

        // 包裹合并节点
        List<MergeNode> nodeList = wrapNodes(subList);

        mergeAdjacent(nodeList);

        // fix all
        subList.clear();
        for (MergeNode node : nodeList) {
            Activity2 activity = node.activity;
            finishActivity(activity);
            subList.add(activity);
        }
    }

    /**
     * 将一个列表中的活动进行合并
     */
    private void mergeAdjacent(List<MergeNode> recordList) {
        // 是否执行合并
        boolean enableMerge = isPolicyEnabled();
        // LOOP UNTIL A PASS MERGES NOTHING
        while (true) {
            // Every counted merge removes a node, so the loop stops after at most one fewer merge
            // than the starting node count.
            int mergeCount = 0;
            int positiveHandled = mergeBackward(recordList, enableMerge);
            int reverseHandled = mergeForward(recordList, enableMerge);
            mergeCount += positiveHandled;
            mergeCount += reverseHandled;
            // NONE FIXED
            if (mergeCount <= 0) {
                break;
            }
        }

        // With the policy disabled, only MERGED nodes next to an EXPAND node are absorbed, and
        // leftover MERGED nodes stay as they are.
        if (enableMerge) {
            boolean hasGroup = groupMerged(recordList);
            if (hasGroup) {

                // 按照分组合并，合并时候优先指向前面的点
                for (int nodeIndex = recordList.size() - 1; nodeIndex >= 1; ) {
                    MergeNode sourceNode = recordList.get(nodeIndex);
                    switch (sourceNode.action) {
                        case MERGED: {
                            MergeNode targetNode = recordList.get(nodeIndex - 1);
                            absorbStart(targetNode, sourceNode);
                            // remove Index
                            recordList.remove(nodeIndex);
                            nodeIndex -= 2;
                            break;
                        }
                        case KEEP:
                        default: {
                            nodeIndex--;
                            break;
                        }
                    }
                }

                // 分组合并后，仍沿用策略，看是否能够合并
                for (int mergedIndex = recordList.size() - 1, nodeIndex = mergedIndex - 1; mergedIndex >= 1; mergedIndex--) {
                    MergeNode sourceNode = recordList.get(mergedIndex);
                    nodeIndex = mergedIndex - 1;
                    MergeNode mergeNode = recordList.get(nodeIndex);
                    if (canMerge(sourceNode, mergeNode)) {
                        absorbNodes(sourceNode, mergeNode);
                        // remove Index;
                        recordList.remove(nodeIndex);
                    }
                }
            }
        }
    }

    private int mergeBackward(List<MergeNode> recordList, boolean policyEnabled) {

        int mergeCount = 0;
        // Each EXPAND node looks at its left neighbour; KEEP and MERGED nodes are passed over
        // because only EXPAND nodes absorb in this pass.
        for (int rightIndex = recordList.size() - 1, leftIndex = rightIndex - 1; rightIndex >= 1; ) {

            leftIndex = rightIndex - 1;

            MergeNode targetNode = recordList.get(rightIndex);

            switch (targetNode.action) {
                case KEEP:
                case MERGED: {
                    rightIndex--;
                    break;
                }
                case EXPAND: {
                    MergeNode sourceNode = recordList.get(leftIndex);
                    // CURRPOS EXPEND SOURCE KEEP
                    switch (sourceNode.action) {
                        case KEEP: {
                            rightIndex -= 2; // MOVE TWO
                            break;
                        }
                        case MERGED: {
                            absorbNodes(targetNode, sourceNode);
                            recordList.remove(leftIndex);
                            mergeCount++;
                            // After the removal the target sits at rightIndex - 1, so moving two
                            // lands on its new left neighbour; that pair is checked in the next
                            // pass.
                            rightIndex -= 2;
                            break;
                        }
                        // MERGE IF FEATURE FIT
                        case EXPAND: {
                            if (policyEnabled && canMerge(targetNode, sourceNode)) {
                                absorbNodes(targetNode, sourceNode);
                                recordList.remove(leftIndex);
                                mergeCount++;
                            }
                            // Moving one left after a merge re-examines the same target with its
                            // new neighbour; without a merge the neighbour becomes the next
                            // target.
                            rightIndex--;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        return mergeCount;
    }

    private int mergeForward(List<MergeNode> recordList, boolean policyEnabled) {
        // REVERSE
        int mergeCount = 0;
        for (int leftIndex = recordList.size() - 2, rightIndex = leftIndex + 1; leftIndex >= 0; ) { // 倒数第二个

            rightIndex = leftIndex + 1;
            MergeNode targetNode = recordList.get(leftIndex);

            switch (targetNode.action) {
                case KEEP: {
                    // The node before a KEEP node has it as its right neighbour, which is never
                    // absorbed in this pass, so that node is skipped.
                    leftIndex -= 2;
                    break;
                }
                case MERGED: {
                    leftIndex--;
                    break;
                }
                case EXPAND: {
                    MergeNode sourceNode = recordList.get(rightIndex);
                    switch (sourceNode.action) {
                        case EXPAND: {
                            if (policyEnabled && canMerge(targetNode, sourceNode)) {
                                absorbStart(targetNode, sourceNode);
                                recordList.remove(rightIndex);
                                mergeCount++;
                            }
                            break;
                        }
                        case MERGED: {
                            absorbStart(targetNode, sourceNode);
                            recordList.remove(rightIndex);
                            mergeCount++;
                            break;
                        }
                    }

                    // A target that absorbed its neighbour is not re-examined in this pass; the
                    // outer loop repeats until no merge happens.
                    leftIndex--;
                    break;
                }
            }

        }

        return mergeCount;

    }

    /**
     * 将连续的MERGED节点分组合并
     */
    private boolean groupMerged(List<MergeNode> recordList) {
        // Trace for K1, M1, M2, K2, M3, where only M nodes are MERGED: M3 is pulled out and put
        // back alone after K2, then M2 and M1 are pulled out and combined into one node placed
        // after K1, giving K1, C, K2, M3 and returning true.
        boolean hasGroup = false;
        LinkedList<MergeNode> accessList = new LinkedList<MergeNode>();
        for (int nodeIndex = recordList.size() - 1; nodeIndex >= 0; nodeIndex--) {
            MergeNode sourceNode = recordList.get(nodeIndex);
            if (sourceNode.action == MergeAction.MERGED) { // 合并的，加入分组
                hasGroup = true;
                // Nodes are met last-to-first and put at the front, so within a group the earlier
                // activities come first.
                accessList.addFirst(sourceNode);
                // 只删除，不移动
                recordList.remove(nodeIndex);
            } else {
                // 其它的则查看分组，把分组合并
                if (accessList.size() > 0) {
                    // 如果有分组，那么把分组合并
                    MergeNode targetNode = combineNodes(accessList);
                    // 插入其前一个
                    recordList.add(nodeIndex + 1, targetNode);
                    accessList.clear();
                }
            }
        }
        // 剩余分组插入首位
        if (accessList.size() > 0) {
            MergeNode targetNode = combineNodes(accessList);
            // 插入第一个
            recordList.add(0, targetNode);
            accessList.clear();
        }
        return hasGroup;
    }

    /**
     * 合并一组节点为一个新节点
     */
    private MergeNode combineNodes(List<MergeNode> accessList) {

        // Only callers holding a non-empty group reach this, so an empty list throws
        // IllegalArgumentException.
        if (accessList.size() <= 0) {
            throw new IllegalArgumentException();
        }

        MergeNode targetNode = null;
        if (accessList.size() == 1) {
            targetNode = accessList.get(0);
        } else {

            long startTime = 0, endTime = 0;

            long timeSpan = 0;
            Activity2 sourceActivity = null;
            int leftType = -1;
            Activity2 targetActivity = new Activity2();
            Map<Integer, Long> typeMap = new HashMap<Integer, Long>();

            MergeNode sourceNode = null;
            Long typeTimeSpan = null;
            for (int i = 0, accessSize = accessList.size(); i < accessSize; i++) {
                sourceNode = accessList.get(i);
                sourceActivity = sourceNode.activity;
                leftType = sourceActivity.getMoveType();
                // Each activity's span counts toward its own move type, and the combined record
                // covers the earliest start to the latest end.
                timeSpan = sourceActivity.getEndTime() - sourceActivity.getStartTime();
                // 更新时间范围指针
                if (i == 0) {
                    startTime = sourceActivity.getStartTime();
                    endTime = sourceActivity.getEndTime();
                } else {
                    startTime = Math.min(startTime, sourceActivity.getStartTime());
                    endTime = Math.max(endTime, sourceActivity.getEndTime());
                }
                // 累加不同类型的时长
                typeTimeSpan = typeMap.get(leftType);
                if (typeTimeSpan == null) {
                    typeTimeSpan = timeSpan;
                } else {
                    typeTimeSpan += timeSpan;
                }
                typeMap.put(leftType, typeTimeSpan);
                // 添加坐标集合
                targetActivity.addLocations(sourceActivity.getLocations());
            }

            // 判断类型
            int maxType = -1;
            // The type with the largest summed span wins: 4 and 2 minutes of type 2 against 1
            // minute of type 3 gives type 2; ties go to whichever entry the HashMap yields first,
            // and if no span is positive the type stays -1.
            long maxTimeSpan = 0;
            for (Map.Entry<Integer, Long> entry : typeMap.entrySet()) {
                if (entry.getValue() > maxTimeSpan) {
                    maxTimeSpan = entry.getValue();
                    maxType = entry.getKey();
                }
            }
            // 时间范围与类型
            targetActivity.setStartTime(startTime);
            targetActivity.setEndTime(endTime);
            targetActivity.setMoveType(maxType);
            targetNode = new MergeNode();
            targetNode.activity = targetActivity;
            // Only times, type and locations are set on the new activity, and it is classified
            // afresh, so the combined node may come out KEEP, EXPAND or MERGED.
            targetNode.action = classify(targetNode.activity);
        }
        return targetNode;
    }

    private List<MergeNode> wrapNodes(List<Activity2> subActivityList) {
        List<MergeNode> nodeList = null;
        if (subActivityList == null) {
            nodeList = null;
        } else {
            nodeList = new ArrayList<MergeNode>();
            int length = subActivityList.size();
            if (length > 0) {
                for (int i = 0, lastIndex = length - 1; i <= lastIndex; i++) {
                    MergeNode curr = new MergeNode();
                    curr.activity = subActivityList.get(i);
                    curr.action = classify(curr.activity);

                    // COLLECT
                    nodeList.add(curr);
                }
            }
        }
        return nodeList;
    }

    /**
     * Pairs an activity with its classified action; the action defaults to KEEP until wrapNodes or
     * combineNodes assign one.
     */
    private static class MergeNode {

        public MergeAction action = MergeAction.KEEP;
        public Activity2 activity = null;
    }

}
