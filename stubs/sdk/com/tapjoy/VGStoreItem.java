/* Stand-in for Tapjoy's virtual good. */
package com.tapjoy;

public class VGStoreItem {
	private final String name, description, datafileUrl, fullImageUrl, productId, thumbImageUrl, itemId, typeName;
	private final int numberOwned, price;

	public VGStoreItem(String name, String description, String datafileUrl, String fullImageUrl, int numberOwned,
			int price, String productId, String thumbImageUrl, String itemId, String typeName) {
		this.name = name;
		this.description = description;
		this.datafileUrl = datafileUrl;
		this.fullImageUrl = fullImageUrl;
		this.numberOwned = numberOwned;
		this.price = price;
		this.productId = productId;
		this.thumbImageUrl = thumbImageUrl;
		this.itemId = itemId;
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDatafileUrl() {
		return datafileUrl;
	}

	public String getFullImageUrl() {
		return fullImageUrl;
	}

	public int getNumberOwned() {
		return numberOwned;
	}

	public int getPrice() {
		return price;
	}

	public String getProductID() {
		return productId;
	}

	public String getThumbImageUrl() {
		return thumbImageUrl;
	}

	public String getVgStoreItemID() {
		return itemId;
	}

	public String getVgStoreItemTypeName() {
		return typeName;
	}
}
