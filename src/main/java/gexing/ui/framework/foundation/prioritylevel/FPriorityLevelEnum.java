package gexing.ui.framework.foundation.prioritylevel;

/**
 * 优先级等级
 */
public enum FPriorityLevelEnum{
	/** 优先级等级，该等级的优先级为最高。 */
	Highest(10),
	/** 优先级等级，该等级的优先级为较高。 */
	High(8),
	/** 优先级等级，该等级的优先级为中。 */
	Moderate(5),
	/** 优先级等级，该等级的优先级为较低。 */
	Low(3),
	/** 优先级等级，该等级的优先级为最低。 */
	Lowest(1);

	/** 等级值 */
	private int levelInt = 0;

	FPriorityLevelEnum(int levelInt) {
		this.levelInt = levelInt;
	}

	/**
	 * 获取该枚举的等级值
	 * 
	 * @param levelEnum
	 *            需要获取的枚举对象
	 * @return 返回枚举的等级值
	 */
	public static int GetPriorityLevelEnumInt(
			FPriorityLevelEnum levelEnum) {
		// A larger number means higher priority, from Highest 10 down to Lowest 1. A null argument
		// throws NullPointerException.
		return levelEnum.levelInt;
	}
}
