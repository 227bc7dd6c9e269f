/*
 * Member-center screen: shows the center data and inherits whatever DotVisibilityListener
 * requires.
 */
package com.jt.junying.callback2;

import com.jt.junying.DotVisibilityListener;
import com.jt.junying.bean.CenterBean;

/**
 *
 * @desc : 会员中内容
 */

public interface MemberCenterView extends DotVisibilityListener{

    void showCenter(CenterBean data);

}
