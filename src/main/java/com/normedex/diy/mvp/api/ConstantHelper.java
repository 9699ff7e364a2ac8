package com.normedex.diy.mvp.api;

public interface ConstantHelper {
    /**
     * These are String codes, unlike the int groups below, so "1" here is not equal to an int 1.
     */
    interface WEB_TYPE {
        String PRIVACY = "1";// 隐私协议
        String AGREEMENT = "2";// 用户协议
    }

    interface SIGN_TYPE {
        int SIGN_BQ = 1;//表情
        int SIGN_PT = 2;//拍图
        int SIGN_JJ = 3;//见见
        int SIGN_TZ = 4;//投稿
        int SIGN_DOU = 5;//斗图 含表情
        int SIGN_SU = 6;//搜索 含表情
    }

    interface MS_TYPE {
        int MS_BG = 1;//模板背景
        int MS_FONT = 2;//模板字体
        int MS_BRUSH = 3;//模板笔刷
        int MS_STICKER = 4;//模板元素
    }

    /**
     * These are upper-case string codes, so a match with equals() is case-sensitive.
     */
    interface AD_TYPE {
        String AD_FUMI = "FUMI";//复米
        String AD_GDT = "GDT";//广点通
        String AD_CSJ = "CSJ";//穿山甲
        String AD_QBMOB = "QBMOB";//百青藤

    }

    /**
     * Values run from 1 to 13 with no gaps. A new type should take 14 so that the existing codes
     * keep their meaning.
     */
    interface FURNITURE_TYPE {
        int SCENE = 1;//场景
        int CHANDELIER = 2;//灯饰
        int MURAL = 3;//壁饰
        int SOFA = 4;//沙发
        int SOFA_CUSHION = 5;//沙发靠垫
        int TABLE = 6;//桌几

        int CARPET = 7;//地毯
        int FLOOR_LAMP = 8;//地灯
        int POTTED_PLANTS = 9;//盆栽
        int FRAME = 10;//相框

        int BOOKSHELF = 11;//书架
        int ORNAMENTS1 = 12;//摆设一
        int ORNAMENTS2 = 13;//摆设二

    }

    interface HOME_OPERATE {
        int FURNITURE = 1;//家具
        int ROLE = 2;//角色
        int PETS = 3;//宠物
    }

    interface HOME_FUR_SET_TYPE {
        int MOVE = 1;//舞台上移动
        int REMOVE = 2;//舞台上回收
    }
}
