package app.eltero.repository

import app.eltero.model.ArticleDetails
import java.util.concurrent.ConcurrentHashMap

/** The articles loaded so far, by id; one locale per article (the last one saved). */
class ArticleInMemoryDataSource {

    private val articles = ConcurrentHashMap<Long, ArticleDetails>()

    fun getArticle(id: Long): ArticleDetails? = articles[id]

    fun saveArticle(article: ArticleDetails) {
        articles[article.id] = article
    }
}
