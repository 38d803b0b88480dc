package virtualproduct

/** Which of the member's virtual products a virtual-product page lists. */
enum class VirtualProductType {
    EVoucherList,
}
