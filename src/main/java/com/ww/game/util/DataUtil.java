/*
 * Keeps the player's saved state in key-value preferences through PrefUtil, using the string
 * constants as keys: currency, item and skill counts, equipment and skill levels, the equipped
 * lists, level progress, sound switches, and gift and crystal claim records. Constructing an
 * instance seeds the starting values only while the first-init flag still reads true, then clears
 * that flag, so later instances keep saved progress. After that it builds propsStrings, which the
 * index lookups search segment by segment. Counters are updated by reading a value and writing
 * back the sum, so a negative count lowers the stored value.
 */
package com.ww.game.util;

import android.util.Log;

import com.wiyun.engine.utils.PrefUtil;
import com.ww.boomman.en.R;

public class DataUtil {

	public final String ISFIRSVERSONTINIT = "ISFIRSTINIT_VERSON1";
	public final String IS2INIT = "IS2INIT";
	public final String GOLDMONEY = "GOLDMONEY";
	public final String CRYSTALSMONEY = "CRYSTALSMONEY";

	public final String PROPSBOXCOUNT = "PROPSBOXCOUNT";
	public final String SKILLBOXCOUNT = "SKILLBOXCOUNT";

	public final String EQUIPSPEEDLEVEL = "EQUIPSPEEDLEVEL";
	public final String EQUIPBOMBLEVEL = "EQUIPBOMBLEVEL";
	public final String EQUIPBODYLEVEL = "EQUIPBODYLEVEL";

	public final String SKILLFIRELEVEL = "SKILLFIRELEVEL";
	public final String SKILLICELEVEL = "SKILLICELEVEL";
	public final String SKILLHOLELEVEL = "SKILLHOLELEVEL";
	public final String SKILLCONTROLBOMBLEVEL = "SKILLCONTROLBOMBLEVEL";
	public final String SKILLLIGHTNINGLEVEL = "SKILLLIGHTNINGLEVEL";

	public final String BREADCOUNT = "BREADCOUNT";
	public final String WUDICOUNT = "WUDICOUNT";
	public final String LEFECOUNT = "LEFECOUNT";
	public final String YINXINGCOUNT = "YINXINGCOUNT";
	public final String ZHIYUCOUNT = "ZHIYUCOUNT";

	public final String SKILLFIRE = "SKILLFIRE";
	public final String SKILLICE = "SKILLICE";
	public final String SKILLHOLE = "SKILLHOLE";
	public final String SKILLCONTROLBOMB = "SKILLCONTROLBOMB";
	public final String SKILLLIGHTNING = "SKILLLIGHTNING";

	/**
	 * Entries at the same position in the level arrays, the key arrays and the resource id arrays
	 * match. For example, index 0 of skillLevelStrings, skillStrings and skillRids is the
	 * control-bomb entry in each.
	 */
	public String[] equipLevelStrings = new String[] { EQUIPSPEEDLEVEL,
			EQUIPBOMBLEVEL, EQUIPBODYLEVEL };
	public String[] skillLevelStrings = new String[] { SKILLCONTROLBOMBLEVEL,
			SKILLFIRELEVEL, SKILLICELEVEL, SKILLHOLELEVEL, SKILLLIGHTNINGLEVEL };
	public String[] daojuStrings = new String[] { BREADCOUNT, WUDICOUNT,
			LEFECOUNT, YINXINGCOUNT, ZHIYUCOUNT };

	public int[] types = new int[] { 0, 1, 2, 3, 4 };

	public String[] skillStrings = new String[] { SKILLCONTROLBOMB, SKILLFIRE,
			SKILLICE, SKILLHOLE, SKILLLIGHTNING };
	/**
	 * Amounts are kept as text and line up with jinbiRids. Both arrays have seven entries.
	 */
	public String[] jinbiStrings = new String[] { "2000", "5000", "12000",
			"15000", "20000", "35000", "50000" };

	public int[] equipRids = new int[] { R.drawable.foot_icon,
			R.drawable.bomb_icon, R.drawable.body_icon };
	public int[] propsRids = new int[] { R.drawable.bread_tex,
			R.drawable.wudi_tex, R.drawable.life_tex,
			R.drawable.yinxingshuye_tex, R.drawable.zhiyubinggan_tex };
	public int[] skillRids = new int[] { R.drawable.skill_bomb_tex,
			R.drawable.skill_fire_tex, R.drawable.skill_ice_tex,
			R.drawable.skill_hole_tex, R.drawable.skill_lightning_tex };
	public int[] jinbiRids = new int[] { R.drawable.jb_2k, R.drawable.jb_5k,
			R.drawable.jb_1w2, R.drawable.jb_1w5, R.drawable.jb_2w,
			R.drawable.jb_3w5, R.drawable.jb_5w };

	/**
	 * Filled by initVars with daojuStrings at slots 0-4, skillStrings at 5-9 and jinbiStrings at
	 * 10-16. getPropsIndex and getSkillIndex rely on that layout.
	 */
	public String[] propsStrings;

	public int count;

	/**
	 * These keys hold colon-separated lists of key names, not counts.
	 */
	public String EQUIPEDPROPS = "EQUIPEDPROPS";
	public String EQUIPEDSKILL = "EQUIPEDSKILL";
	public String[] equipedProps;
	public String[] equipedSkill;

	/**
	 * On a first run this yields the five daojuStrings keys in their array order.
	 */
	public String[] getEquipedProps() {
		return PrefUtil.getStringPref(EQUIPEDPROPS, null).split(":");
	}

	public String[] getEquipedSkill() {
		return PrefUtil.getStringPref(EQUIPEDSKILL, null).split(":");
	}

	public DataUtil() {
		initData();
		initVars();
	}

	private void initVars() {
		// 初始化一数组
		count = daojuStrings.length + skillStrings.length + jinbiStrings.length;
		propsStrings = new String[count];
		for (int i = 0; i < daojuStrings.length; i++) {
			propsStrings[i] = daojuStrings[i];
		}

		for (int i = 0; i < skillStrings.length; i++) {
			propsStrings[daojuStrings.length + i] = skillStrings[i];
		}

		for (int i = 0; i < jinbiStrings.length; i++) {
			// Each jinbi entry is shifted past both earlier segments, so "2000" lands at slot 10
			// and "50000" at slot 16.
			propsStrings[daojuStrings.length + i + skillStrings.length] = jinbiStrings[i];
		}

	}

	private void initData() {
		// The flag defaults to true when it has never been written, so only a fresh install takes
		// this branch.
		if (PrefUtil.getBoolPref(ISFIRSVERSONTINIT, true)) {
			Log.d("DataUtil", "ISFIRSVERSONTINIT");
			initFirstDatas_V1();
		}
	}

	private void initFirstDatas_V2() {
		PrefUtil.setBoolPref(IS2INIT, false);
	}

	private void initFirstDatas_V1() {
		// The flag is cleared before seeding, so later instances do not overwrite saved progress.
		PrefUtil.setBoolPref(ISFIRSVERSONTINIT, false);

		initBagInfo_V1();
		initEquipLevel_V1();
		initSkillLevel_V1();
		initPropsCount_V1();
		initSkillCount_V1();
		initEquipProps_V1();
		initEquipSkill_V1();

		initLevels_V1();
	}

	/**
	 * On first run this marks levels (0,0), (0,10) and (1,0) as passed, under keys such as
	 * levelpass_0_10.
	 */
	public void initLevels_V1() {
		setLevelPassedInfo(0, 0);
		setLevelPassedInfo(0, 10);
		setLevelPassedInfo(1, 0);
	}

	private void initBagInfo_V1() {
		PrefUtil.setIntPref(GOLDMONEY, 2000);
		PrefUtil.setIntPref(CRYSTALSMONEY, 10);

		// Both box counts start at 5, the lengths of the two resource arrays.
		PrefUtil.setIntPref(PROPSBOXCOUNT, propsRids.length);
		PrefUtil.setIntPref(SKILLBOXCOUNT, skillRids.length);
	}

	private void initEquipLevel_V1() {
		PrefUtil.setIntPref(EQUIPSPEEDLEVEL, 1);
		PrefUtil.setIntPref(EQUIPBOMBLEVEL, 1);
		PrefUtil.setIntPref(EQUIPBODYLEVEL, 1);
	}

	private void initSkillLevel_V1() {
		PrefUtil.setIntPref(SKILLFIRELEVEL, 1);
		PrefUtil.setIntPref(SKILLICELEVEL, 1);
		PrefUtil.setIntPref(SKILLCONTROLBOMBLEVEL, 1);
		PrefUtil.setIntPref(SKILLHOLELEVEL, 1);
		PrefUtil.setIntPref(SKILLLIGHTNINGLEVEL, 1);
	}

	private void initPropsCount_V1() {
		PrefUtil.setIntPref(BREADCOUNT, 2);
		PrefUtil.setIntPref(WUDICOUNT, 2);
		PrefUtil.setIntPref(LEFECOUNT, 2);
		PrefUtil.setIntPref(YINXINGCOUNT, 2);
		PrefUtil.setIntPref(ZHIYUCOUNT, 2);
	}

	private void initSkillCount_V1() {
		PrefUtil.setIntPref(SKILLCONTROLBOMB, 2);
		PrefUtil.setIntPref(SKILLFIRE, 2);
		PrefUtil.setIntPref(SKILLICE, 2);
		PrefUtil.setIntPref(SKILLHOLE, 2);
		PrefUtil.setIntPref(SKILLLIGHTNING, 2);
	}

	private void initEquipProps_V1() {
		// The equipped list stores key names rather than positions. getPropsIndex maps each name
		// back to 0-4, for example LEFECOUNT to 2.
		PrefUtil.setStringPref(EQUIPEDPROPS, BREADCOUNT + ":" + WUDICOUNT
				+ ":" + LEFECOUNT + ":" + YINXINGCOUNT + ":" + ZHIYUCOUNT);
	}

	private void initEquipSkill_V1() {
		PrefUtil.setStringPref(EQUIPEDSKILL, SKILLCONTROLBOMB + ":"
				+ SKILLFIRE + ":" + SKILLICE + ":" + SKILLHOLE + ":"
				+ SKILLLIGHTNING);
	}

	/**
	 * A missing key counts as 0, so adding 3 to an unset item stores 3, and adding 3 to 2 stores
	 * 5.
	 */
	public void addProps(String index, int count) {
		int num = PrefUtil.getIntPref(index, 0);
		PrefUtil.setIntPref(index, num + count);
	}

	/**
	 * A missing key counts as 1 here. There is no lower limit, so removing 1 from 0 stores -1.
	 */
	public void desProps(String index, int count) {
		int num = PrefUtil.getIntPref(index, 1);
		PrefUtil.setIntPref(index, num - count);
	}

	/**
	 * Raises the level by one, starting from the same default of 1 that getEquipLevel reports, so
	 * an unset key becomes 2.
	 */
	public void updateEquip(String index) {
		int num = PrefUtil.getIntPref(index, 1);
		PrefUtil.setIntPref(index, num + 1);
	}

	public int getEquipLevel(String index) {
		return PrefUtil.getIntPref(index, 1);
	}

	public int getPropsCount(String index) {
		return PrefUtil.getIntPref(index, 0);
	}

	public int getGoldMoney() {
		return PrefUtil.getIntPref(GOLDMONEY, 0);
	}

	/**
	 * The count is signed. Passing -500 spends gold, turning 2000 into 1500.
	 */
	public void updateGoldMoney(int count) {
		int orig = PrefUtil.getIntPref(GOLDMONEY, 0);
		PrefUtil.setIntPref(GOLDMONEY, orig + count);
	}

	public int getCrystalsMoney() {
		return PrefUtil.getIntPref(CRYSTALSMONEY, 0);
	}

	public void updateCrystalsMoney(int count) {
		int orig = PrefUtil.getIntPref(CRYSTALSMONEY, 0);
		PrefUtil.setIntPref(CRYSTALSMONEY, orig + count);
	}

	public int getPropsBoxCount() {
		return PrefUtil.getIntPref(PROPSBOXCOUNT, 0);
	}

	public int getSkillBoxCount() {
		return PrefUtil.getIntPref(SKILLBOXCOUNT, 0);
	}

	/**
	 * Only the first five slots are scanned. A skill or jinbi name, like any unknown name, returns
	 * -1.
	 */
	public int getPropsIndex(String name) {
		for (int i = 0; i < daojuStrings.length; i++) {
			if (name.equals(propsStrings[i]))
				return i;
		}
		return -1;
	}

	/**
	 * Scans slots 5-9 and returns the position within the skill segment. For example, "SKILLICE"
	 * sits at slot 7 and returns 2.
	 */
	public int getSkillIndex(String name) {
		for (int i = daojuStrings.length; i < daojuStrings.length
				+ skillStrings.length; i++) {
			if (name.equals(propsStrings[i]))
				return i - daojuStrings.length;
		}
		return -1;
	}

	/**
	 * The string is stored as given. getEquipedProps splits it on ':', so callers need to join key
	 * names with colons.
	 */
	public void setEquipProps(String params) {
		PrefUtil.setStringPref(EQUIPEDPROPS, params);
	}

	public void setEquipSkill(String params) {
		PrefUtil.setStringPref(EQUIPEDSKILL, params);
	}

	/**
	 * Each level pair has its own boolean key, "levelpass_<index1>_<index2>", and a pair never
	 * marked reads as false.
	 */
	public boolean getLevelPassedInfo(int index1, int index2) {
		return PrefUtil.getBoolPref("levelpass_" + index1 + "_" + index2, false);
	}

	public void setLevelPassedInfo(int index1, int index2) {
		PrefUtil.setBoolPref("levelpass_" + index1 + "_" + index2, true);
	}

	/**
	 * The key "level<index1>_<index2>" is separate from the passed flag. The default "0:0:0" has
	 * three colon-separated fields.
	 */
	public String getLevelHardInfo(int index1, int index2) {
		return PrefUtil.getStringPref("level" + index1 + "_" + index2, "0:0:0");
	}

	public void setLevelHardInfo(int index1, int index2, String values) {
		PrefUtil.setStringPref("level" + index1 + "_" + index2, values);
	}

	public boolean getMusicOn() {
		return PrefUtil.getBoolPref("music", true);
	}

	public void setMusic(boolean is) {
		PrefUtil.setBoolPref("music", is);
	}

	public boolean getAudioOn() {
		return PrefUtil.getBoolPref("audio", true);
	}

	public void setAudio(boolean is) {
		PrefUtil.setBoolPref("audio", is);
	}

	/**
	 * When no claim has been recorded, this returns a fixed default string. The setter stores
	 * whatever text it is given.
	 */
	public String getLastGetGiftDate() {
		return PrefUtil.getStringPref("getgiftdate", "2012-09-25");
	}

	public void setLastGetGiftDate(String date) {
		PrefUtil.setStringPref("getgiftdate", date);
	}

	/**
	 * The gift count has its own key, giftCont, separate from the date and from the crystal pair
	 * below.
	 */
	public int getLastGetGiftCount() {
		return PrefUtil.getIntPref("giftCont", 0);
	}

	public void setLastGetGiftCount(int count) {
		PrefUtil.setIntPref("giftCont", count);
	}

	public String getLastGetCryDate() {
		return PrefUtil.getStringPref("getcrydate", "2012-09-25");
	}

	public void setLastGetCryDate(String date) {
		PrefUtil.setStringPref("getcrydate", date);
	}

	public int getLastGetCryCount() {
		return PrefUtil.getIntPref("cryCont", 0);
	}

	public void setLastGetCryCount(int count) {
		PrefUtil.setIntPref("cryCont", count);
	}
}
