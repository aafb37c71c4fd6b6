/*
 * Maps each purchasable product's numeric id to its dotted product-name string and back, using one
 * fixed table of enum constants. Every lookup is a linear scan of values() in declaration order,
 * so the first constant whose id or name matches is the one returned. Nothing here changes after
 * class loading; the only state is the two fields each constant receives from its constructor.
 * Callers can also walk the table by position with getProductCount and getPayInfoByIndex, which
 * rely on the same declaration order.
 */
package com.dallerel.ballclub;

/**
 * Each constant pairs one Integer id with one name string, and the pair is the whole of its data.
 * Declaration order matters twice here: it decides which constant wins when a lookup could match
 * more than one, and it fixes the index each constant has in getPayInfoByIndex.
 */
public enum PayInfo {

	/**
	 * Ids are not contiguous. This run goes 10001 to 10010 and then resumes at 10013, so callers
	 * cannot turn an id into a position by arithmetic; they must use the lookup methods.
	 */
	PAY_INFO1(10001, "blitz.xiaomi.coin.199"),
	PAY_INFO2(10002, "blitz.xiaomi.coin.499"),
	PAY_INFO3(10003, "blitz.xiaomi.coin.999"),
	PAY_INFO4(10004, "blitz.xiaomi.coin.1999"),
	PAY_INFO5(10005, "blitz.xiaomi.coin.4999"),
	PAY_INFO6(10006, "blitz.xiaomi.cash.199"),
	PAY_INFO7(10007, "blitz.xiaomi.cash.499"),
	PAY_INFO8(10008, "blitz.xiaomi.cash.999"),
	PAY_INFO9(10009, "blitz.xiaomi.cash.1999"),
	PAY_INFO10(10010, "blitz.xiaomi.cash.4999"),
	PAY_INFO11(10013, "blitz.xiaomi.novice.pack.299"),
	PAY_INFO12(10014, "blitz.xiaomi.novice.upgrade.pack.499"),
	PAY_INFO13(10015, "blitz.xiaomi.box.pack.499"),
	PAY_INFO14(10016, "blitz.xiaomi.value.upgrade.pack.299"),
	PAY_INFO15(10017, "blitz.xiaomi.double.epic.cue.pack.999"),
	PAY_INFO16(10018, "blitz.xiaomi.epic.cue.pack.499"),
	PAY_INFO17(10019, "blitz.xiaomi.advance.cue.pack.199"),
	PAY_INFO18(10020, "blitz.xiaomi.value.box.pack.1999"),
	PAY_INFO19(10021, "blitz.xiaomi.advance.box.pack.1999"),

	/**
	 * Ids jump here from 10021 to 10101. Constant names and ids are independent: PAY_INFO20 is not
	 * id 10020, so renaming or adding constants never changes what the lookups compare against.
	 */
	PAY_INFO20(10101, "blitz.xiaomi.coin.bank.199"),
	PAY_INFO21(10102, "blitz.xiaomi.coin.bank.999"),
	PAY_INFO22(10103, "blitz.xiaomi.coin.bank.1999"),
	PAY_INFO23(10104, "blitz.xiaomi.cash.bank.199"),
	PAY_INFO24(10105, "blitz.xiaomi.cash.bank.999"),
	PAY_INFO25(10106, "blitz.xiaomi.cash.bank.1999"),
	PAY_INFO26(10110, "blitz.xiaomi.daily.pack1.099"),
	PAY_INFO27(10111, "blitz.xiaomi.daily.pack2.199"),
	PAY_INFO28(10112, "blitz.xiaomi.daily.pack3.199"),
	PAY_INFO29(10113, "blitz.xiaomi.daily.pack4.499"),
	PAY_INFO30(10114, "blitz.xiaomi.daily.pack5.499"),
	PAY_INFO31(10115, "blitz.xiaomi.equipment.pack1.099"),
	PAY_INFO32(10116, "blitz.xiaomi.equipment.pack2.199"),
	PAY_INFO33(10117, "blitz.xiaomi.equipment.pack3.199"),
	PAY_INFO34(10118, "blitz.xiaomi.equipment.pack4.499"),
	PAY_INFO35(10119, "blitz.xiaomi.equipment.pack5.499"),
	PAY_INFO36(10120, "blitz.xiaomi.equipment.pack6.999"),
	PAY_INFO37(10121, "blitz.xiaomi.player.token.499"),
	PAY_INFO38(10122, "blitz.xiaomi.monthly.card2.499"),
	PAY_INFO39(10123, "blitz.xiaomi.monthly.card2.999"),
	PAY_INFO40(10124, "blitz.xiaomi.7vip.199"),
	PAY_INFO41(10125, "blitz.xiaomi.30vip.499"),

	PAY_INFO42(10126, "blitz.xiaomi.gold.spin.099"),
	PAY_INFO43(10127, "blitz.xiaomi.box.spin.199"),
	PAY_INFO44(10128, "blitz.xiaomi.value.coins.deal.099"),
	PAY_INFO45(10129, "blitz.xiaomi.value.coins.deal.499"),
	PAY_INFO46(10130, "blitz.xiaomi.value.coins.deal.999"),
	PAY_INFO47(10131, "blitz.xiaomi.legendary.box.deal.499"),
	PAY_INFO48(10132, "blitz.xiaomi.legendary.box.deal.999"),
	PAY_INFO49(10133, "blitz.xiaomi.legendary.box.deal1.499"),
	PAY_INFO50(10134, "blitz.xiaomi.legendary.box.deal2.999"),
	PAY_INFO51(10135, "blitz.xiaomi.value.cash.deal.099"),
	PAY_INFO52(10136, "blitz.xiaomi.value.cash.deal.499"),
	PAY_INFO53(10137, "blitz.xiaomi.value.cash.deal.999"),
	PAY_INFO54(10138, "blitz.xiaomi.box.deal.099"),
	PAY_INFO55(10139, "blitz.xiaomi.box.deal1.299"),
	PAY_INFO56(10140, "blitz.xiaomi.box.deal2.599"),
	PAY_INFO57(10141, "blitz.xiaomi.great.value.deal.199"),
	PAY_INFO58(10142, "blitz.xiaomi.great.value.deal.499"),
	PAY_INFO59(10143, "blitz.xiaomi.great.value.deal.999"),
	PAY_INFO60(10144, "blitz.xiaomi.great.value.deal.1999"),
	PAY_INFO61(10145, "blitz.xiaomi.pope.cue.deal.299"),
	PAY_INFO62(10146, "blitz.xiaomi.alienship.cue.deal.999"),
	PAY_INFO63(10147, "blitz.xiaomi.flowerfairy.cue.deal.1999"),
	PAY_INFO64(10148, "blitz.xiaomi.super.value.deal.1999"),
	PAY_INFO65(10149, "blitz.xiaomi.super.value.deal.4999"),
	PAY_INFO66(10150, "blitz.xiaomi.coin.piggy.bank.099"),
	PAY_INFO67(10151, "blitz.xiaomi.coin.piggy.bank.199"),
	PAY_INFO68(10152, "blitz.xiaomi.coin.piggy.bank.499"),
	PAY_INFO69(10153, "blitz.xiaomi.coin.piggy.bank.999"),
	PAY_INFO70(10154, "blitz.xiaomi.cash.piggy.bank.099"),
	PAY_INFO71(10155, "blitz.xiaomi.cash.piggy.bank.199"),
	PAY_INFO72(10156, "blitz.xiaomi.cash.piggy.bank.499"),
	PAY_INFO73(10157, "blitz.xiaomi.cash.piggy.bank.999"),
	PAY_INFO74(10158, "blitz.xiaomi.daily.pack6.099"),
	PAY_INFO75(10159, "blitz.xiaomi.daily.pack7.199"),
	PAY_INFO76(10160, "blitz.xiaomi.daily.pack8.199"),
	PAY_INFO77(10161, "blitz.xiaomi.daily.pack9.499"),
	PAY_INFO78(10162, "blitz.xiaomi.daily.pack10.999"),
	PAY_INFO79(10163, "blitz.xiaomi.daily.pack11.099"),
	PAY_INFO80(10164, "blitz.xiaomi.daily.pack12.199"),
	PAY_INFO81(10165, "blitz.xiaomi.daily.pack13.499"),
	PAY_INFO82(10166, "blitz.xiaomi.daily.pack14.999"),
	PAY_INFO83(10167, "blitz.xiaomi.daily.pack15.1999"),
	PAY_INFO84(10168, "blitz.xiaomi.equipment.pack7.099"),
	PAY_INFO85(10169, "blitz.xiaomi.equipment.pack8.199"),
	PAY_INFO86(10170, "blitz.xiaomi.equipment.pack9.199"),
	PAY_INFO87(10171, "blitz.xiaomi.equipment.pack10.499"),
	PAY_INFO88(10172, "blitz.xiaomi.equipment.pack11.499"),
	PAY_INFO89(10173, "blitz.xiaomi.equipment.pack12.999"),
	PAY_INFO90(10174, "blitz.xiaomi.firegod.cue.deal.1999"),
	PAY_INFO91(10175, "blitz.xiaomi.pack.003"),
	PAY_INFO92(10176, "blitz.xiaomi.pack.006"),
	PAY_INFO93(10177, "blitz.xiaomi.wondrouslife.cue.deal.1999"),

	/**
	 * The constant names skip PAY_INFO94, but ordinal positions still run without gaps, so this
	 * entry's index is one more than PAY_INFO93's.
	 */
	PAY_INFO95(10178, "blitz.xiaomi.10xcoins.deal.199"),
	PAY_INFO96(10179, "blitz.xiaomi.10xspin.799"),
	PAY_INFO97(10180, "blitz.xiaomi.coin.deal.1"),
	PAY_INFO98(10181, "blitz.xiaomi.coin.deal.3"),
	PAY_INFO99(10182, "blitz.xiaomi.coin.deal.6"),
	PAY_INFO100(10183, "blitz.xiaomi.coin.deal.18"),
	PAY_INFO101(10184, "blitz.xiaomi.coin.value.deal.1"),
	PAY_INFO102(10185, "blitz.xiaomi.cash.value.deal.1"),
	PAY_INFO103(10186, "blitz.xiaomi.s.piece.deal.1"),
	PAY_INFO104(10187, "blitz.xiaomi.s.piece.deal.3"),
	PAY_INFO105(10188, "blitz.xiaomi.s.piece.deal.12"),
	PAY_INFO106(10189, "blitz.xiaomi.ss.piece.deal.3"),
	PAY_INFO107(10190, "blitz.xiaomi.ss.piece.deal.6"),
	PAY_INFO108(10191, "blitz.xiaomi.ss.piece.deal.12"),
	PAY_INFO109(10192, "blitz.xiaomi.suit.woman03.1299"),
	PAY_INFO110(10193, "blitz.xiaomi.suit.man03.1299"),
	PAY_INFO111(10194, "blitz.xiaomi.suit.woman04.499"),
	PAY_INFO112(10195, "blitz.xiaomi.suit.man04.499"),
	PAY_INFO113(10196, "blitz.xiaomi.suit.woman05.999"),
	PAY_INFO114(10197, "blitz.xiaomi.suit.man05.999"),
	PAY_INFO115(10198, "blitz.xiaomi.daily.pack16.1999"),
	PAY_INFO116(10199, "blitz.xiaomi.equipment.pack13.1999"),
	PAY_INFO117(10200, "blitz.xiaomi.equipment.pack14.999"),

	PAY_INFO118(10201, "blitz.xiaomi.christmas.coins.deal.099"),
	PAY_INFO119(10202, "blitz.xiaomi.christmas.coins.deal.499"),
	PAY_INFO120(10203, "blitz.xiaomi.christmas.coins.deal.999"),
	PAY_INFO121(10204, "blitz.xiaomi.christmas.cash.deal.299"),
	PAY_INFO122(10205, "blitz.xiaomi.christmas.cash.deal.799"),
	PAY_INFO123(10206, "blitz.xiaomi.christmas.cash.deal.1299"),
	PAY_INFO124(10207, "blitz.xiaomi.perfect.shot.199"),
	PAY_INFO125(10208, "blitz.xiaomi.pope.cue.new.199"),
	PAY_INFO126(10209, "blitz.xiaomi.triggerpack.coins.099"),
	PAY_INFO127(10210, "blitz.xiaomi.triggerpack.coins.199"),
	PAY_INFO128(10211, "blitz.xiaomi.triggerpack.coins.299"),
	PAY_INFO129(10212, "blitz.xiaomi.triggerpack.coins.499"),
	PAY_INFO130(10213, "blitz.xiaomi.triggerpack.coins.999"),
	PAY_INFO131(10214, "blitz.xiaomi.triggerpack.coins.1999"),
	PAY_INFO132(10215, "blitz.xiaomi.triggerpack.coins.4999"),
	PAY_INFO133(10216, "blitz.xiaomi.triggerpack.coins.9999"),
	PAY_INFO134(10217, "blitz.xiaomi.triggerpack.coins2.9999"),
	PAY_INFO135(10218, "blitz.xiaomi.triggerpack.cash.099"),
	PAY_INFO136(10219, "blitz.xiaomi.triggerpack.cash.199"),
	PAY_INFO137(10220, "blitz.xiaomi.triggerpack.cash.299"),
	PAY_INFO138(10221, "blitz.xiaomi.triggerpack.cash.499"),
	PAY_INFO139(10222, "blitz.xiaomi.triggerpack.cash.999"),
	PAY_INFO140(10223, "blitz.xiaomi.triggerpack.cash.1999"),
	PAY_INFO141(10224, "blitz.xiaomi.triggerpack.cash.4999"),
	PAY_INFO142(10225, "blitz.xiaomi.triggerpack.cash.9999"),
	PAY_INFO143(10226, "blitz.xiaomi.triggerpack.cash2.9999"),
	PAY_INFO144(10227, "blitz.xiaomi.triggerpack.legend.599"),
	PAY_INFO145(10228, "blitz.xiaomi.triggerpack.legend.999"),
	PAY_INFO146(10229, "blitz.xiaomi.triggerpack.legend.699"),
	PAY_INFO147(10230, "blitz.xiaomi.triggerpack.legend.1299"),
	PAY_INFO148(10231, "blitz.xiaomi.triggerpack.legend.2699"),
	PAY_INFO149(10232, "blitz.xiaomi.triggerpack.legend.4999"),
	PAY_INFO150(10233, "blitz.xiaomi.triggerpack.legend.3499"),
	PAY_INFO151(10234, "blitz.xiaomi.triggerpack.legend.5999"),
	PAY_INFO152(10236, "blitz.xiaomi.double.coin.199"),
	PAY_INFO153(10237, "blitz.xiaomi.double.coin.499"),
	PAY_INFO154(10238, "blitz.xiaomi.double.coin.999"),
	PAY_INFO155(10239, "blitz.xiaomi.double.coin.1999"),
	PAY_INFO156(10240, "blitz.xiaomi.double.coin.4999"),
	PAY_INFO157(10241, "blitz.xiaomi.double.cash.199"),
	PAY_INFO158(10242, "blitz.xiaomi.double.cash.499"),
	PAY_INFO159(10243, "blitz.xiaomi.double.cash.999"),
	PAY_INFO160(10244, "blitz.xiaomi.double.cash.1999"),
	PAY_INFO161(10245, "blitz.xiaomi.double.cash.4999"),
	PAY_INFO162(10246, "blitz.xiaomi.suit.woman06.999"),
	PAY_INFO163(10247, "blitz.xiaomi.suit.man06.999"),

	PAY_INFO164(10249, "blitz.xiaomi.endless.099"),
	PAY_INFO165(10250, "blitz.xiaomi.endless.199"),
	PAY_INFO166(10251, "blitz.xiaomi.endless.299"),
	PAY_INFO167(10252, "blitz.xiaomi.endless.499"),
	PAY_INFO168(10253, "blitz.xiaomi.endless.699"),
	PAY_INFO169(10254, "blitz.xiaomi.endless.999"),
	PAY_INFO170(10255, "blitz.xiaomi.endless.1499"),
	PAY_INFO171(10256, "blitz.xiaomi.endless.1999"),
	PAY_INFO172(10257, "blitz.xiaomi.endless.2999"),
	PAY_INFO173(10258, "blitz.xiaomi.endless.4999"),
	PAY_INFO174(10259, "blitz.xiaomi.endless.6999"),
	PAY_INFO175(10260, "blitz.xiaomi.endless.9999"),
	PAY_INFO176(10261, "blitz.xiaomi.first.099"),
	PAY_INFO177(10262, "blitz.xiaomi.first.199"),
	PAY_INFO178(10263, "blitz.xiaomi.first.299"),
	PAY_INFO179(10264, "blitz.xiaomi.blazingcue.9.99"),
	PAY_INFO180(10265, "blitz.xiaomi.sagittarius.coin.499"),
	PAY_INFO181(10266, "blitz.xiaomi.sagittarius.coin.999"),
	PAY_INFO182(10267, "blitz.xiaomi.sagittarius.cash.499"),
	PAY_INFO183(10268, "blitz.xiaomi.sagittarius.cash.999"),

	/**
	 * The last constant is an ordinary entry to every method below. Its id 99999 and name "99999"
	 * are found by the two lookups like any other, and it is counted by getProductCount.
	 */
	PAY_INFO99999(99999, "99999");

	/**
	 * Assigned once in the constructor and only read afterwards within this enum. Constants are
	 * created during class initialisation, so these fields are set before any static method can
	 * scan them.
	 */
	private String productName;
	private Integer productId;

	/**
	 * Arguments arrive id first and name second, which is the reverse of the field declarations
	 * above. Each constant lists its id before its name to match this order.
	 */
	PayInfo(Integer productId, String productName) {
		this.productName = productName;
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public Integer getProductId() {
		return productId;
	}

	/**
	 * Returns the name of the first constant in declaration order whose id equals pid, or null
	 * when none does. For example, 10175 returns "blitz.xiaomi.pack.003", while 10011, which falls
	 * in a gap, returns null. Callers must handle the null result.
	 */
	public static String getProductNameById(int pid) {
		for (PayInfo payInfo : PayInfo.values()) {
			// The int pid is autoboxed to an Integer, and Integer.equals compares values. Matching
			// therefore works for ids like 10175 that lie outside the small-value Integer cache,
			// where a reference comparison could fail.
			if (payInfo.productId.equals(pid)) {
				return payInfo.productName;
			}
		}
		// Reached only after every constant has been checked without a match, so an unknown id
		// costs one full pass over the table.
		return null;
	}

	/**
	 * Reverse of getProductNameById: returns the id of the first constant whose name equals pname
	 * exactly, or null. The match is case-sensitive and ignores nothing. For example,
	 * "blitz.xiaomi.coin.499" gives 10002, but "Blitz.xiaomi.coin.499" gives null.
	 */
	public static Integer getProductIdByName(String pname) {
		for (PayInfo payInfo : PayInfo.values()) {
			// The stored name is the receiver of equals, so a null pname compares false against
			// every entry and the method returns null instead of throwing. A product name must
			// also appear only once for the lookup to reach its constant, because a later
			// duplicate would never be returned.
			if (payInfo.productName.equals(pname)) {
				return payInfo.productId;
			}
		}
		return null;
	}

	/**
	 * Counts every constant, including the final 99999 entry. This count is the exclusive upper
	 * bound accepted by getPayInfoByIndex, so a loop from 0 to count minus one visits each
	 * constant once, in declaration order.
	 */
	public static Integer getProductCount() {
		return PayInfo.values().length;
	}

	/**
	 * Gives positional access by ordinal. Index 0 is PAY_INFO1 and index 1 is PAY_INFO2. Inserting
	 * or reordering constants shifts the index of every constant after the change.
	 */
	public static PayInfo getPayInfoByIndex(int index) {
		// Out-of-range positions, whether negative or equal to or above the count, return null
		// instead of letting the array access throw ArrayIndexOutOfBoundsException. For example,
		// getPayInfoByIndex(getProductCount()) returns null.
		if (index < 0 || index >= PayInfo.values().length) {
			return null;
		} else {
			// values() returns a fresh copy of the constant array on each call, so this method
			// allocates twice per call, once for the bounds check and once here. Callers cannot
			// alter the enum's own ordering through the result.
			return PayInfo.values()[index];
		}
	}
}
