/*
 * Keeps head and tail markers for a chain of FResourceModel nodes and moves the tail marker on
 * each call. SortLinkedList appends the given model as the new tail. It either builds the model's
 * node from the current tail or relinks the node the model already has. When both markers are
 * null, the first model becomes head and tail at once.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

/**
 * 资源队列：将资源池中的资源实体按照权重从高到低排序
 */
public class FResourceWeightsQueue {
	/**
	 * FirstResModel和LastResModel都是在排序队列中设立的标记值，LastResModel只能向后移动FirstResModel只能主动让出统治地位。在一些插入的情况下不会变动
	 */
	private FResourceModel FirstResModel = null; // 排序队列的头部节点，如果该值为null的话那么可以认为没有一个可以管理的排序队列
	private FResourceModel LastResModel = null; // 排序队列的最后一个节点

	/**
	 * 如果模型中关于资源队列的内容为Null 那么实例化一份资源队列节点并且插入资源队列
	 * 如果模型中关于资源队列的内容不为Null 那么不实例化节点而是重新设置指针指向
	 */
	public void SortLinkedList(FResourceModel model) {
		// 获取第一个标识值与最后一个标识值是否已经被初始化 如果没有那么以该模型进行初始化
		if (FirstResModel == null && LastResModel == null) {
			// The model must not be null. On the first call it is also the current tail, so its
			// new node is built from itself.
			this.FirstResModel = model;
			this.LastResModel = model;
		}

		// 如果节点还没有被初始化进行初始化操作 否则进行重新设置指针指向操作
		if (model.resourceModelNode == null) {
			// 进行初始化操作
			model.resourceModelNode = new FResourceModel.FResourceModelNode(
					LastResModel, model);
			// 将最后标识对象设置为该资源模型
			this.LastResModel = model;
		} else {
			// 已经初始化了所以进行重新初始化
			model.resourceModelNode.PreviousNode = model.resourceModelNode.NextNode;
			// The node ends up linked back to the previous tail and forward to the model itself,
			// and then the tail marker advances.
			model.resourceModelNode.PreviousNode = LastResModel;
			model.resourceModelNode.NextNode = model;
			this.LastResModel = model;
		}
	}
}
