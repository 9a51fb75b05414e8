/*
 * Converts a page of Circle records into a page of guide-circle view models, copying only totalNum
 * of the page fields and mapping each circle through toGuideCircleVm.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.GuideCircleVm;

import java.util.ArrayList;

public class CirclePageMapper {

	public static Page<GuideCircleVm> toGuideCirclePage(Page<Circle> page) {
		Page<GuideCircleVm> guideCirclePage = new Page<>();
		guideCirclePage.totalNum = page.totalNum;
		guideCirclePage.datas = new ArrayList<>();
		for (Circle circle : page.datas) {
			guideCirclePage.datas.add(toGuideCircleVm(circle));
		}
		return guideCirclePage;
	}

	public static GuideCircleVm toGuideCircleVm(Circle circle) {
		GuideCircleVm guideCircleVm = new GuideCircleVm();
		guideCircleVm.id = circle.id;
		guideCircleVm.icon = circle.icon;
		guideCircleVm.name = circle.title;
		// Joins the subscriber count with a fixed suffix: a count of 12 gives "12人已加入".
		guideCircleVm.desc = circle.subscribedCount + "人已加入";
		return guideCircleVm;
	}

}
