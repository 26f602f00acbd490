/*
 * Keeps the face drawables and their bracketed names in two parallel arrays, where index i of one
 * matches index i of the other. Both getters hand out copies.
 */
package com.landedor.utils;

import com.landedor.bizhi.ui.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表情：图片与其文字"[名称]"一一对应，顺序相同
 */
public class FaceUtils {
	/**
	 * Must keep the same length and order as FACE_NAMES.
	 */
	private static final int[] FACES = { R.drawable.face_0, R.drawable.face_1,
			R.drawable.face_2, R.drawable.face_3, R.drawable.face_4,
			R.drawable.face_5, R.drawable.face_6, R.drawable.face_7 };
	private static final String[] FACE_NAMES = { "[微笑]", "[大笑]", "[害羞]",
			"[流泪]", "[生气]", "[惊讶]", "[可爱]", "[再见]" };

	public static int[] getFaceResource() {
		return FACES.clone();
	}

	public static ArrayList<String> getFaceNameResource() {
		return new ArrayList<String>(Arrays.asList(FACE_NAMES));
	}
}
