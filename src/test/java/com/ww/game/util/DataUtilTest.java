/*
 * Checks DataUtil's saved values on a freshly launched app. It covers the first-run seeds, money,
 * item counts, equipment levels, level progress and settings. It also covers the equipped
 * loadouts, stored as colon-joined names, and the index lookups for prop and skill names. The
 * instance is the one MainActivity made at launch.
 */
package com.ww.game.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ww.boomman.en.GameRunner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DataUtilTest {

	/**
	 * JUnit makes a new test object for each method, so every test launches its own app and gets
	 * its own seeded data.
	 */
	private final DataUtil dataUtil = GameRunner.launch().get().dataUtil;

	@Test
	public void firstRunSeedsTheSaveDataOnce() {
		assertEquals(2000, dataUtil.getGoldMoney());
		assertEquals(10, dataUtil.getCrystalsMoney());
		assertEquals(5, dataUtil.getPropsBoxCount());
		assertEquals(5, dataUtil.getSkillBoxCount());
		assertEquals(1, dataUtil.getEquipLevel(dataUtil.EQUIPBOMBLEVEL));
		assertEquals(1, dataUtil.getEquipLevel(dataUtil.SKILLLIGHTNINGLEVEL));
		assertEquals(2, dataUtil.getPropsCount(dataUtil.ZHIYUCOUNT));
		assertEquals(2, dataUtil.getPropsCount(dataUtil.SKILLFIRE));
		assertArrayEquals(dataUtil.daojuStrings, dataUtil.getEquipedProps());
		assertArrayEquals(dataUtil.skillStrings, dataUtil.getEquipedSkill());
		// In world 0 every level is open (0 and 10). In world 1 only level 0 is open.
		assertTrue(dataUtil.getLevelPassedInfo(0, 0));
		assertTrue(dataUtil.getLevelPassedInfo(0, 10));
		assertTrue(dataUtil.getLevelPassedInfo(1, 0));
		assertFalse(dataUtil.getLevelPassedInfo(1, 1));

		dataUtil.updateGoldMoney(-500);
		dataUtil.desProps(dataUtil.BREADCOUNT, 2);
		// A second DataUtil does not reseed: gold stays 2000 - 500 = 1500, and bread stays 2 - 2 =
		// 0.
		new DataUtil();
		assertEquals(1500, dataUtil.getGoldMoney());
		assertEquals(0, dataUtil.getPropsCount(dataUtil.BREADCOUNT));
	}

	@Test
	public void moneyPropsUpgradesLevelsAndSettings() {
		dataUtil.updateGoldMoney(300);
		dataUtil.updateCrystalsMoney(-4);
		dataUtil.addProps(dataUtil.WUDICOUNT, 3);
		dataUtil.updateEquip(dataUtil.EQUIPSPEEDLEVEL);
		// 2000 + 300 gold, 10 - 4 crystals, invincibility 2 + 3, speed level 1 + 1.
		assertEquals(2300, dataUtil.getGoldMoney());
		assertEquals(6, dataUtil.getCrystalsMoney());
		assertEquals(5, dataUtil.getPropsCount(dataUtil.WUDICOUNT));
		assertEquals(2, dataUtil.getEquipLevel(dataUtil.EQUIPSPEEDLEVEL));
		// Absent keys: a count is 0, a level is 1, and spending starts from 1.
		assertEquals(1, dataUtil.getEquipLevel("NEWEQUIP"));
		dataUtil.desProps("NEWPROP", 1);
		assertEquals(0, dataUtil.getPropsCount("NEWPROP"));

		// A level with no saved difficulty info reads "0:0:0".
		assertEquals("0:0:0", dataUtil.getLevelHardInfo(2, 3));
		dataUtil.setLevelHardInfo(2, 3, "1:0:1");
		assertEquals("1:0:1", dataUtil.getLevelHardInfo(2, 3));
		assertTrue(dataUtil.getAudioOn());
		dataUtil.setAudio(false);
		assertFalse(dataUtil.getAudioOn());
		// The seeded date of the last crystal gift.
		assertEquals("2012-09-25", dataUtil.getLastGetCryDate());
		dataUtil.setLastGetGiftCount(3);
		assertEquals(3, dataUtil.getLastGetGiftCount());
	}

	@Test
	public void loadoutsAndTheirIndexLookUps() {
		// The loadout is saved as names joined by ":" and read back split on ":".
		dataUtil.setEquipProps(dataUtil.LEFECOUNT + ":" + dataUtil.BREADCOUNT);
		dataUtil.setEquipSkill(dataUtil.SKILLHOLE);
		assertArrayEquals(new String[] { "LEFECOUNT", "BREADCOUNT" }, dataUtil.getEquipedProps());
		assertArrayEquals(new String[] { "SKILLHOLE" }, dataUtil.getEquipedSkill());

		assertEquals(17, dataUtil.count);
		// Index lookups give a name's place in its own list, and -1 for names from the other list
		// and for unknown strings.
		assertEquals(2, dataUtil.getPropsIndex(dataUtil.LEFECOUNT));
		assertEquals(-1, dataUtil.getPropsIndex(dataUtil.SKILLFIRE));
		assertEquals(1, dataUtil.getSkillIndex(dataUtil.SKILLFIRE));
		assertEquals(0, dataUtil.getSkillIndex(dataUtil.SKILLCONTROLBOMB));
		assertEquals(-1, dataUtil.getSkillIndex(dataUtil.BREADCOUNT));
		assertEquals(-1, dataUtil.getSkillIndex("2000"));
	}
}
