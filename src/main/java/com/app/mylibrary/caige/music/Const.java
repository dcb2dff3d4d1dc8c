/*
 * Holds fixed lookup values for the music code, and nothing in it runs. There are three tables of
 * two-column rows, each row pairing a source to load with a name to show, plus the column
 * positions used to read those rows. It also has two more positions, a data file name and one
 * numeric total. To use a table, a caller picks it, picks a row by index, reads column
 * INDEX_FILE_NAME for what to open and reads column INDEX_SONG_NAME for what to display. Every
 * member is static, so all readers share the same tables and values.
 */
package com.app.mylibrary.caige.music;

/**
 * Only static members are declared and no constructor is written, so Java supplies a public
 * no-argument constructor. An instance would carry no data of its own, which is why every use goes
 * through the class name.
 */
public class Const {

    /**
     * Column 0 of a row in any of the three tables holds the source. In two tables it is sometimes
     * a bare file name ending in .mp3 and sometimes an absolute http address, so code reading this
     * column cannot assume one form and has to check which it got before opening it.
     */
    public static final int INDEX_FILE_NAME = 0;
    /**
     * Column 1 holds the display title. The same title appears in more than one table and, in
     * SONGS_INFO and SONGS_INFO11, at more than one index of the same table. The title is
     * therefore not a key: identify an entry by its table plus its row index.
     */
    public static final int INDEX_SONG_NAME = 1;

    /**
     * These two positions have the same values, 0 and 1, as INDEX_FILE_NAME and INDEX_SONG_NAME.
     * All four are plain ints, so using one pair where the other was meant compiles and runs
     * without any error and only shows up as wrong data. Keep each pair with the structure its
     * name refers to.
     */
    public static final int INDEX_LOAD_DATA_STAGE = 0;
    /**
     * Paired with INDEX_LOAD_DATA_STAGE as the second position, 1. Like every int constant here,
     * its value is fixed when it is compiled.
     */
    public static final int INDEX_LOAD_DATA_COINS = 1;
    /**
     * A static final int with a literal initializer is a compile-time constant. javac copies 99000
     * directly into every class that reads it, so after this value changes, each such class must
     * be recompiled or it keeps using the old number.
     */
    public static final int TOTAL_COINS = 99000;

    /**
     * The same inlining rule applies to this String constant, since its initializer is a literal.
     * The value is a bare name with no directory part. Where the file actually lives therefore
     * depends entirely on how the reading code turns it into a path or stream.
     */
    public static final String FILE_NAME_DATA = "data.dat";
    /**
     * Has 53 rows, indices 0 to 52. Rows 0 to 3 are bare .mp3 file names. From row 4 on, column 0
     * is an http address ending in .mp3 or .wav, so those rows can only be played with a network
     * connection. An index valid in another table may not be valid here: for example, index 60
     * exists in SONGS_INFO1 and SONGS_INFO11 but throws ArrayIndexOutOfBoundsException here. The
     * brackets after the name declare the same String[][] type as brackets after the type would.
     * The final modifier fixes only the array reference: any class can still assign new rows or
     * cells, and every other reader sees the change because the array is shared.
     */
    public static final String SONGS_INFO[][] = {
            {"一曲红尘.mp3", "一曲红尘"},
            {"一纸枕上书.mp3", "一纸枕上书"},
            {"光辉岁月.mp3", "光辉岁月"},
            {"归来是故乡.mp3", "归来是故乡"},
            {"http://ring.bssdlbig.kugou.com/95dbd584bbaba6c9a4d4c8ae1bc753ba.wav", "画上句号"},
            {"http://ring.bssdlbig.kugou.com/01c8b765eb81956377d9b48078aae222.wav", "风雨飘洒"},
            {"http://ring.bssdlbig.kugou.com/b6cc35fcff887e144a5e9325c51941d6.mp3", "时光洪流"},
            {"http://ring.bssdlbig.kugou.com/3e3be50f2b00d233b9b72d297a50369e.mp3", "山海入梦来"},
            {"http://ring.bssdlbig.kugou.com/a01bbd11f3fff3d9b3ce20ba39370407.mp3", "等你归来"},
            {"http://ring.bssdlbig.kugou.com/c7a15fa842599ba43e63a116abeb7690.mp3", "奢香夫人"},
            {"http://ring.bssdlbig.kugou.com/313850d410a09892526c9632bdd8591b.mp3", "王招君"},
            {"http://ring.bssdlbig.kugou.com/822ba3ec6b7aa4cd059503930c0a2c3a.mp3", "可能"},
            {"http://ring.bssdlbig.kugou.com/589e05263d98f34221166d585a138ba5.mp3", "可不可以"},
            {"http://ring.bssdlbig.kugou.com/6a4f98c5f97101a341492858d6ea200f.mp3", "我太笨"},
            {"http://ring.bssdlbig.kugou.com/f48499535a4b4135ac877964f99ff946.mp3", "沈园外"},
            {"http://ring.bssdlbig.kugou.com/98add832c0d84ee198d7faceefbe7212.mp3", "飞鸟和蝉"},
            {"http://ring.bssdlbig.kugou.com/e93bbc7204b140987a5c7f16a9f23953.mp3", "心许百年"},
            {"http://ring.bssdlbig.kugou.com/fba99f1d6b19298173845e8e9421c929.mp3", "小城夏天"},
            {"http://ring.bssdlbig.kugou.com/d24142d7eb65b66a493c3d70c8414db6.mp3", "风吹丹顶鹤"},
            {"http://ring.bssdlbig.kugou.com/d3bdd34dbe4d01c5876d0a27e5e8bef4.mp3", "危险派对"},
            {"http://ring.bssdlbig.kugou.com/b70e07c6fa7723a396f6416aa1f6c53c.mp3", "人间烟火"},
            {"http://ring.bssdlbig.kugou.com/5aec5b88cec8cbdcaeb81212d57d94a9.mp3", "全是爱"},
            {"http://ring.bssdlbig.kugou.com/a01bbd11f3fff3d9b3ce20ba39370407.mp3", "等你归来"},
            {"http://ring.bssdlbig.kugou.com/ac2935bb5f9adfe836b2c21012440bd0.mp3", "红尘情歌"},
            {"http://ring.bssdlbig.kugou.com/622f153378ca08b3d7240ce70e56223e.mp3", "月亮之上"},
            {"http://ring.bssdlbig.kugou.com/d747e8c1266a67f087dba5852b563dd0.mp3", "思念成沙"},
            {"http://ring.bssdlbig.kugou.com/9e0092514da5808b68558c5cb11f181f.mp3", "渡我不渡她"},
            {"http://ring.bssdlbig.kugou.com/33abf165e0aec66d2bebd032d0764a1d.mp3", "栀子花的约定"},
            {"http://ring.bssdlbig.kugou.com/bf616556443c9de6d987cad91ee10c30.mp3", "西楼别序"},
            {"http://ring.bssdlbig.kugou.com/54a07a45fc04820cf9938eccb34d1243.mp3", "下辈子不做女人了"},
            {"http://ring.bssdlbig.kugou.com/6c776aead257c2afa14ddff2383ba80d.mp3", "卜卦"},
            {"http://ring.bssdlbig.kugou.com/b5cc81d3717a326e773d175951f68a9a.mp3", "当年情"},
            {"http://ring.bssdlbig.kugou.com/60a47bfe436c6596eb33e7bc228c5729.mp3", "姑娘别哭泣"},
            {"http://ring.bssdlbig.kugou.com/239f11ef7137217693efb02c24d48b11.mp3", "西楼儿女"},
            {"http://ring.bssdlbig.kugou.com/2977ffa47c20a43437d58a8a92c3b10a.mp3", "冬天的秘密"},
            {"http://ring.bssdlbig.kugou.com/066b9350bb96adff1d565075422e4a5b.mp3", "如果这就是爱情"},
            {"http://ring.bssdlbig.kugou.com/b584b415aa9b4b91d616ebe64e0263e1.mp3", "再回首"},
            {"http://ring.bssdlbig.kugou.com/d9e5cabfaf5419c489493b18e3ddda2c.mp3", "布洛芬的悲伤"},
            {"http://ring.bssdlbig.kugou.com/a34c563aa0a7f9ef15ab60e914f82ca7.mp3", "你往前走不要回头"},
            {"http://ring.bssdlbig.kugou.com/862bc222a9e5275b1f880ff380bec33f.mp3", "负我不负她"},
            {"http://ring.bssdlbig.kugou.com/e84b1ff161dd997d541b7aeafa2f5189.mp3", "倾世皇妃"},
            {"http://ring.bssdlbig.kugou.com/3ef2f03f4194d4443a7439888c44c531.mp3", "遥远的歌"},
            {"http://ring.bssdlbig.kugou.com/f46587160137781ab3b5852a45c844c7.mp3", "如果我爱你"},
            {"http://ring.bssdlbig.kugou.com/69d23670223fb7a099055898001c2915.mp3", "愿得一人心"},
            {"http://ring.bssdlbig.kugou.com/eccc2a602e41cc6b5317db88659b76ae.mp3", "红玫瑰"},
            {"http://ring.bssdlbig.kugou.com/384b675505daf736446eb19e7e584cc5.mp3 ", "冷雨夜"},
            {"http://ring.bssdlbig.kugou.com/335ba5c3f0850d8c93d11b310a65df5e.mp3 ", "光辉岁月"},
            {"http://ring.bssdlbig.kugou.com/e39e607c963572ec1ba21a6023442d28.mp3", "千千阕歌"},
            {"http://ring.bssdlbig.kugou.com/0f42f7ba549645e2e31a26fa66e475f2.mp3", "飘雪"},
            {"http://ring.bssdlbig.kugou.com/fc834fe0944c3644f7e41c5e67d0da3a.mp3", "夕阳之歌"},
            {"http://ring.bssdlbig.kugou.com/2acbb5c15e8880b073093dc88f8f5bdf.mp3", "风的季节"},
            {"http://ring.bssdlbig.kugou.com/54396d7b4ab66a8240de6322c99d7c1f.mp3", "晚秋"},
            {"http://ring.bssdlbig.kugou.com/c30f57fdf6987f5c3f06cecceefb5067.mp3", "三拜红尘凉"},

    };

    /**
     * Has 64 rows, indices 0 to 63. Rows 0 to 3 hold the same four bare file names, in the same
     * order and with the same titles, as rows 0 to 3 of SONGS_INFO. Those indices therefore give
     * the same entry whichever of the two tables is used. From row 4 on the two tables diverge,
     * both in their titles and in their order, so an index of 4 or above chosen for one table
     * points to an unrelated row in the other. Every address from row 4 on ends in .aac, so
     * whatever plays this table must be able to decode that format. As with SONGS_INFO, final does
     * not stop callers from replacing elements.
     */
    public static final String SONGS_INFO1[][] = {
            {"一曲红尘.mp3", "一曲红尘"},
            {"一纸枕上书.mp3", "一纸枕上书"},
            {"光辉岁月.mp3", "光辉岁月"},
            {"归来是故乡.mp3", "归来是故乡"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/fdf073e13a804f5789d631a3fd89a3e5.aac", "倒"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/092f2320bc894bee91c6809d5a845f84.aac", "可能"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/1c6ea9fe47f040b3ae534676b9e6c385.aac", "可不可以"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/1cb935ab3986408a9037fa52452c4faa.aac", "奢香夫人"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/7079930c7ec8493b8e11df460f34e7ff.aac", "沈园外"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/e2aa49a579ea478b8748b99bb586308c.aac", "飞鸟和蝉"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/1c181338fda74f01a0c06bb2ab967bc7.aac", "落日亲吻银光海"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/92394641d7a74bdd8e12b1d339f553d8.aac", "心许百年"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/06454181f290402e9ffce875ccf689d9.aac", "风吹丹顶鹤"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/d7667502903342abb88f09dc9883983f.aac", "三拜红尘凉"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/9cb2a697ac76447fb15f6740b6184259.aac", "小城夏天"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/91f3cf5730f3423eb71db78a4044af87.aac", "人间烟火"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/eeb45cc423954ac48b829bea908083df.aac", "自由自在"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/c4f0162fd9874ad6923c72de949f39f1.aac", "危险派对"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/3cf2baea223d4784b1c016ea467d5227.aac", "这烟火人间"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/5765831d072a4f6a8d60a76883d8d8b9.aac", "三梦奇缘"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/25285db180c647b88f37983a74289a8d.aac", "你会在"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/0bf9763f6c914680bbb5f7d3e839fcd1.aac", "罗刹海市"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/8003eee366594435a586b24bf447f489.aac", "颠倒歌"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/804dc7ee78e74b9784e854f1d3a01c0a.aac", "翩翩"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/c8810dc0b8324a379b9029d070df193a.aac", "序曲"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/ea84701197054dd9aa0d39dc1b9553c1.aac", "时光洪流"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/4826428a539c43958405be39bec7702d.aac", "山海入梦来"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/d9fa1f05a2ef4c4986f4ec38d0ecc39c.aac", "问星海"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/9aeb66dbd25a430d9a2a62d30d8b98db.aac", "九千错"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/9f4e74a73af941fc89cb7ea1c9c3af1a.aac", "狼人游戏"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/b9a01610401e4140bc199bdb2949ca58.aac", "错把路灯当月光"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/ca1ead10f1884d43a3f994aecf6a1a26.aac", "爱的哲学"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/a7e809902ecf49a99c52fe6f48ff5fc4.aac", "我怕来者不是你"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/ce3e253cc8e047bcb478eec649589f90.aac", "最美的瞬间"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/839a7262ad014ea8ac4c72f12a804b94.aac", "一千零一次我爱你"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/6d1fa75c15244cf08c6b010e251b9d98.aac", "等你飞奔而来"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/170f6e044ff0498ba857f5253b27ee3e.aac", "愿意"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/acbbcf890af74d64b7b737f5d7b40b17.aac", "孤城浪子"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/c1c672c323cc42f9bd9da32e805cfd2a.aac", "错的时间遇见对的你"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/f5bdaa0b9c464cbf93728294f370fc59.aac", "望爱却步"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/7a7d04ff0f74431599e9d1ff1bdf37c2.aac", "入了心的人"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/00ed353dc577412a919a6ebb24a9ef9f.aac", "坠落星空"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/14d426c22f2440fe955c86b7a78f3f17.aac", "目及皆是你"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/5a0016ecf29a4cffad1ff5909c6ded88.aac", "十年"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/151dae53401747b1959d2a7f17631e7e.aac", "我走后"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/73b68e87fbfc4109a88b69fb3a73aac1.aac", "回忆总想哭"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/a100fc466bc54ad7bd694c64d113fbcf.aac", "从彼此世界经过"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/cf4b19a578fb43c99e8b1876294a52e3.aac", "狂浪"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/c56716a6553a43feb7c739553146d7df.aac", "相思酒"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/1a2f5759199448439934187da0e8b5c1.aac", "凉风起天末"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/0962d5cb54ad43998092262e6e1fd047.aac", "喜欢有用"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/af3c840b78614c0980490b6ac7dbbf82.aac", "那年那月"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/3ea96d763bf14a98b4739c1f44f0ebb1.aac", "此生皆欢喜"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/f3ccefccb2694480b46c1b235a2d0708.aac", "最痴情的人"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/eb1d2806839e4a1fb6c674ec09334411.aac", "灿烂季候风"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/19bf9b74dbe442ad9b3a58fbb41a27c7.aac", "总有一天会再见"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/a076d8b174dc48009a1690596f683eda.aac", "等爱的玫瑰"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/ef6224a74d654150a68ded30f251950e.aac", "偏爱"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/d1a4c83848744542b0e6caae3c26233b.aac", "用心爱你你不懂"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/d046f10196ec434b99dde91cdfcaa2ad.aac", "芒种"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/572dc54a89184189a6133adeea938105.aac", "你的声音"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/3b787a03fb2a43f2a028734176a5fb2c.aac", "失控的心"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/afa7d7d10e0545c3b3d39e8dec9743cd.aac", "破碎的梦"},
            {"http://oss.kuyinyun.com/11W2MYCO/rescloud1/22acc167206143f4a92886625eef1b8e.aac", "谁说女子不如男"},
    };

    /**
     * Has 142 rows, indices 0 to 141, and none of them is an http address. Each column 0 value is
     * the column 1 title with ".mp3" appended, so a row titled T refers to the file named T.mp3.
     * If a title is edited, the file name in the same row has to change with it, or the row will
     * name a file that differs from its title. Because this table is longer than the other two, an
     * index taken from it can run past their ends. For example, index 100 is valid here but out of
     * bounds in both SONGS_INFO (53 rows) and SONGS_INFO1 (64 rows).
     */
    public static final String SONGS_INFO11[][] = {
            {"当爱在靠近.mp3", "当爱在靠近"},
            {"倒.mp3", "倒"},
            {"等爱的玫瑰.mp3", "等爱的玫瑰"},
            {"风吹丹顶鹤.mp3", "风吹丹顶鹤"},
            {"黄昏.mp3", "黄昏"},
            {"郎的诱惑.mp3", "郎的诱惑"},
            {"落日亲吻银光海.mp3", "落日亲吻银光海"},
            {"你莫走.mp3", "你莫走"},
            {"破碎的梦.mp3", "破碎的梦"},
            {"全是爱.mp3", "全是爱"},
            {"沈园外.mp3", "沈园外"},
            {"时光洪流.mp3", "时光洪流"},
            {"听风说.mp3", "听风说"},
            {"望爱却步.mp3", "望爱却步"},
            {"我从草原来.mp3", "我从草原来"},
            {"我来人间一趟.mp3", "我来人间一趟"},
            {"我太笨.mp3", "我太笨"},
            {"我走后.mp3", "我走后"},
            {"相思.mp3", "相思"},
            {"野花香.mp3", "野花香"},
            {"一曲红尘.mp3", "一曲红尘"},
            {"约定.mp3", "约定"},
            {"用心爱你你不懂.mp3", "用心爱你你不懂"},
            {"月亮之上.mp3", "月亮之上"},
            {"枕边童话.mp3", "枕边童话"},
            {"猪猪侠.mp3", "猪猪侠"},
            {"最炫民族风.mp3", "最炫民族风"},
            {"醉倾城.mp3", "醉倾城"},
            {"爱在西元前.mp3", "爱在西元前"},
            {"半岛铁盒.mp3", "半岛铁盒"},
            {"不能说的秘密.mp3", "不能说的秘密"},
            {"稻香.mp3", "稻香"},
            {"搁浅.mp3", "搁浅"},
            {"花海.mp3", "花海"},
            {"兰亭序.mp3", "兰亭序"},
            {"七里香.mp3", "七里香"},
            {"青花瓷.mp3", "青花瓷"},
            {"晴天.mp3", "晴天"},
            {"说好的幸福呢.mp3", "说好的幸福呢"},
            {"烟花易冷.mp3", "烟花易冷"},
            {"一路向北.mp3", "一路向北"},
            {"不再想你了.mp3", "不再想你了"},
            {"滴水石穿.mp3", "滴水石穿"},
            {"第一号台风.mp3", "第一号台风"},
            {"颠倒歌.mp3", "颠倒歌"},
            {"暗里着迷.mp3", "暗里着迷"},
            {"笨小孩.mp3", "笨小孩"},
            {"冰雨.mp3", "冰雨"},
            {"今天.mp3", "今天"},
            {"浪子心声.mp3", "浪子心声"},
            {"练习.mp3", "练习"},
            {"上海滩.mp3", "上海滩"},
            {"十七岁.mp3", "十七岁"},
            {"世界第一等.mp3", "世界第一等"},
            {"天意.mp3", "天意"},
            {"谢谢你的爱.mp3", "谢谢你的爱"},
            {"一起走过的日子.mp3", "一起走过的日子"},
            {"中国人.mp3", "中国人"},
            {"忘情水.mp3", "忘情水"},
            {"古城情.mp3", "古城情"},
            {"过期不候.mp3", "过期不候"},
            {"九歌.mp3", "九歌"},
            {"诀别.mp3", "诀别"},
            {"可不可以.mp3", "可不可以"},
            {"可能.mp3", "可能"},
            {"离场.mp3", "离场"},
            {"罗刹海市.mp3", "罗刹海市"},
            {"满园芳华.mp3", "满园芳华"},
            {"忙线.mp3", "忙线"},
            {"目及皆是你.mp3", "目及皆是你"},
            {"偏执.mp3", "偏执"},
            {"清风和云.mp3", "清风和云"},
            {"十年.mp3", "十年"},
            {"世界这么大还是遇见你.mp3", "世界这么大还是遇见你"},
            {"水墨如烟.mp3", "水墨如烟"},
            {"思念成沙.mp3", "思念成沙"},
            {"听你.mp3", "听你"},
            {"偷时间的人.mp3", "偷时间的人"},
            {"未来的底片.mp3", "未来的底片"},
            {"我以为.mp3", "我以为"},
            {"雾里.mp3", "雾里"},
            {"西楼别序.mp3", "西楼别序"},
            {"相思酒.mp3", "相思酒"},
            {"新春又到好运来.mp3", "新春又到好运来"},
            {"一纸枕上书.mp3", "一纸枕上书"},
            {"有始无终.mp3", "有始无终"},
            {"这么好的你.mp3", "这么好的你"},
            {"人间烟火.mp3", "人间烟火"},
            {"不再犹豫.mp3", "不再犹豫"},
            {"曾是拥有.mp3", "曾是拥有"},
            {"大地.mp3", "大地"},
            {"光辉岁月.mp3", "光辉岁月"},
            {"海阔天空.mp3", "海阔天空"},
            {"灰色轨迹.mp3", "灰色轨迹"},
            {"旧日的足迹.mp3", "旧日的足迹"},
            {"冷夜雨.mp3", "冷夜雨"},
            {"谁伴我闯荡.mp3", "谁伴我闯荡"},
            {"喜欢你.mp3", "喜欢你"},
            {"原谅我今天.mp3", "原谅我今天"},
            {"真的爱你.mp3", "真的爱你"},
            {"爱出发.mp3", "爱出发"},
            {"不完美小孩.mp3", "不完美小孩"},
            {"宠爱.mp3", "宠爱"},
            {"大梦想家.mp3", "大梦想家"},
            {"第一次告别.mp3", "第一次告别"},
            {"和你在一起.mp3", "和你在一起"},
            {"快乐环岛.mp3", "快乐环岛"},
            {"明天见.mp3", "明天见"},
            {"魔法城堡.mp3", "魔法城堡"},
            {"青春修炼手册.mp3", "青春修炼手册"},
            {"是你.mp3", "是你"},
            {"我们的时光.mp3", "我们的时光"},
            {"萤火.mp3", "萤火"},
            {"信仰之名.mp3", "信仰之名"},
            {"幸运符号.mp3", "幸运符号"},
            {"丑八怪.mp3", "丑八怪"},
            {"方圆几里.mp3", "方圆几里"},
            {"刚刚好.mp3", "刚刚好"},
            {"怪咖.mp3", "怪咖"},
            {"你还要我怎样.mp3", "你还要我怎样"},
            {"陪你去流浪.mp3", "陪你去流浪"},
            {"其实.mp3", "其实"},
            {"认真的雪.mp3", "认真的雪"},
            {"绅士.mp3", "绅士"},
            {"天外来物.mp3", "天外来物"},
            {"我好像在哪见过你.mp3", "我好像在哪见过你"},
            {"演员.mp3", "演员"},
            {"遗憾.mp3", "遗憾"},
            {"意外.mp3", "意外"},
            {"等.mp3", "等"},
            {"错把路灯当月光.mp3", "错把路灯当月光"},
            {"一路生花.mp3", "一路生花"},
            {"不挽留没回头.mp3", "不挽留没回头"},
            {"问星海.mp3", "问星海"},
            {"孤城.mp3", "孤城"},
            {"目及皆是你.mp3", "目及皆是你"},
            {"孤影.mp3", "孤影"},
            {"九千错.mp3", "九千错"},
            {"剥离之茧.mp3", "剥离之茧"},
            {"归来是故乡.mp3", "归来是故乡"},
            {"爱的哲学.mp3", "爱的哲学"},
            {"雨天.mp3", "雨天"}
    };

}
