/*
 * Builds one GraphQL query, in Java, for a shop's hot-sale ranking for a given count and period
 * string. The constructor packs shopId, count and period into Variables, which both exposes them
 * as an ordered map and writes them into the request. A response goes through Data.Mapper, which
 * reads hotSaleRankingList as a list and maps each element with a single
 * HotSaleRankingList.Mapper. The marshallers write the same $responseFields back out, from Data
 * down to each item.
 */
package com.torlanix.graphql.api.hotsale;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * The shop's best-selling sale pages of a period ("weekly", "monthly"), at most count of them, in
 * rank order. Written as Apollo's Java generator writes a query.
 */
public final class HotSaleRankingListQuery implements Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Variables> {
    public static final String OPERATION_ID = "hotSaleRankingList-v1";

    /**
     * QueryDocumentMinifier collapses the newlines and indentation of this readable text, so the
     * query is sent as one compact line.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query HotSaleRankingList($shopId: Int!, $count: Int!, $period: String!) {\n"
            + "  hotSaleRankingList(shopId: $shopId, count: $count, period: $period) {\n"
            + "    __typename\n    salePageId\n    title\n    price\n    suggestPrice\n    picUrl\n"
            + "  }\n}");

    /**
     * OperationName has a single name() method, so a lambda can serve as one. The name differs
     * from OPERATION_ID.
     */
    public static final OperationName OPERATION_NAME = () -> "HotSaleRankingList";

    private final Variables variables;

    /**
     * The only way to set the inputs. They cannot change afterwards, because Variables keeps them
     * in final fields.
     */
    public HotSaleRankingListQuery(int shopId, int count, String period) {
        this.variables = new Variables(shopId, count, period);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Delegates with the default adapters, so the full query text is sent without the
        // persisted-query form.
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static final class Variables extends Operation.Variables {
        private final int shopId;
        private final int count;
        private final String period;
        /**
         * Transient, so Java serialization skips this map. LinkedHashMap keeps insertion order, so
         * the keys come out as shopId, count, period.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId, int count, String period) {
            this.shopId = shopId;
            this.count = count;
            this.period = period;
            // Filled once from the same values that the marshaller writes, so (12, 10, "weekly")
            // gives {shopId=12, count=10, period=weekly}.
            valueMap.put("shopId", shopId);
            valueMap.put("count", count);
            valueMap.put("period", period);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, on which put throws UnsupportedOperationException,
            // while the backing map stays private.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the three values under the same keys and in the same order as valueMap, with
            // period as a string and the other two as ints.
            return writer -> {
                writer.writeInt("shopId", shopId);
                writer.writeInt("count", count);
                writer.writeString("period", period);
            };
        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Each argument is bound through variable() to the query variable of the same name. The
         * list is optional, so hotSaleRankingList may be null, and the empty list means the field
         * has no conditions.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", new UnmodifiableMapBuilder<String, Object>(3)
                    .put("shopId", variable("shopId"))
                    .put("count", variable("count"))
                    .put("period", variable("period"))
                    .build(), true, Collections.emptyList())
        };

        final List<HotSaleRankingList> hotSaleRankingList;

        public Data(List<HotSaleRankingList> hotSaleRankingList) {
            this.hotSaleRankingList = hotSaleRankingList;
        }

        public List<HotSaleRankingList> getHotSaleRankingList() {
            return hotSaleRankingList;
        }

        /**
         * Builds a small read-only map that marks an argument as a reference to a variable, for
         * example {kind=Variable, variableName=count}.
         */
        private static Map<String, Object> variable(String name) {
            return new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", name).build();
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Items are written in list order, each through its own marshaller, so the rank order
            // that was read in comes back out unchanged.
            return writer -> writer.writeList($responseFields[0], hotSaleRankingList,
                    (ResponseWriter.ListWriter<HotSaleRankingList>) (items, listItemWriter) -> {
                        for (HotSaleRankingList item : items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    });
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One item mapper is made per Data mapper and shared by every element, since it keeps
             * no state.
             */
            final HotSaleRankingList.Mapper itemMapper = new HotSaleRankingList.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // Each element is read as an object and passed to itemMapper.map. The resulting
                // list goes to Data as it is, null included when the field was null.
                List<HotSaleRankingList> list = reader.readList($responseFields[0],
                        (ResponseReader.ListReader<HotSaleRankingList>) listItemReader -> listItemReader.readObject(
                                (ResponseReader.ObjectReader<HotSaleRankingList>) itemMapper::map));
                return new Data(list);
            }
        }
    }

    public static final class HotSaleRankingList {
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("salePageId", "salePageId", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forDouble("price", "price", null, true, Collections.emptyList()),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, Collections.emptyList()),
            ResponseField.forString("picUrl", "picUrl", null, true, Collections.emptyList())
        };

        final String __typename;
        /**
         * Boxed types let the reader's null values be held, so a missing price or suggestPrice
         * stays null.
         */
        final Integer salePageId;
        final String title;
        final Double price;
        final Double suggestPrice;
        final String picUrl;

        public HotSaleRankingList(String __typename, Integer salePageId, String title, Double price, Double suggestPrice, String picUrl) {
            this.__typename = __typename;
            this.salePageId = salePageId;
            this.title = title;
            this.price = price;
            this.suggestPrice = suggestPrice;
            this.picUrl = picUrl;
        }

        public Integer getSalePageId() {
            return salePageId;
        }

        public String getTitle() {
            return title;
        }

        public Double getPrice() {
            return price;
        }

        public Double getSuggestPrice() {
            return suggestPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes by index, so $responseFields must stay in step with this lambda and with
                // the Mapper. Index 1 is salePageId, written as an int.
                writer.writeString($responseFields[0], __typename);
                writer.writeInt($responseFields[1], salePageId);
                writer.writeString($responseFields[2], title);
                writer.writeDouble($responseFields[3], price);
                writer.writeDouble($responseFields[4], suggestPrice);
                writer.writeString($responseFields[5], picUrl);
            };
        }

        public static final class Mapper implements ResponseFieldMapper<HotSaleRankingList> {
            @Override
            public HotSaleRankingList map(ResponseReader reader) {
                // The constructor arguments follow $responseFields index for index, from 0 to 5.
                // Adding a field therefore means extending the array, the constructor, this call
                // and the marshaller together.
                return new HotSaleRankingList(reader.readString($responseFields[0]), reader.readInt($responseFields[1]),
                        reader.readString($responseFields[2]), reader.readDouble($responseFields[3]),
                        reader.readDouble($responseFields[4]), reader.readString($responseFields[5]));
            }
        }
    }
}
