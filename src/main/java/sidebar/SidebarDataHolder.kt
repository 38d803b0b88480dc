/*
 * Adds no members to SidebarData; it only gives that contract a second type name.
 */
package sidebar

interface SidebarDataHolder : SidebarData
