/*
 * Lets an entity expose an optional Category, which may be null.
 */
package io.norvaza.data.entity.category.base

interface ICategoryEntity {

        val category: Category?
}
