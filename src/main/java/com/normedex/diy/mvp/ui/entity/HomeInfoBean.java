/*
 * Groups the data needed to draw one home scene: furniture lists, one role, one pet, one
 * phonograph item and an agreeState int. The nested types hold only data. FurnitureBean, RoleBean
 * and PetsBean keep position and size ints, and the role and pet each refer to lists of
 * ClothingBean pieces. Which furniture getter holds the pieces depends on the answer, so a reader
 * has to check both lists. Positions can be changed in place through setX and setY, and furniture
 * can also be resized and reweighted.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

/**
 * A user's home scene: its furniture, role (avatar), pet and phonograph. The own home answer
 * lists furniture under "furniture", another user's home under "furnitures".
 */
public class HomeInfoBean extends BaseBean {

    /**
     * agreeState can only be read and is 0 unless filled.
     */
    private int agreeState;
    /**
     * furniture and furnitures are two independent lists, and neither is copied into the other.
     * Whichever key the answer lacks leaves its list null.
     */
    private List<FurnitureBean> furniture;
    private List<FurnitureBean> furnitures;
    /**
     * role, pets and phonograph are each null until filled, and the getters return the stored
     * objects themselves.
     */
    private RoleBean role;
    private PetsBean pets;
    private HomeItemBean phonograph;

    public int getAgreeState() {
        return agreeState;
    }

    public List<FurnitureBean> getFurniture() {
        return furniture;
    }

    public List<FurnitureBean> getFurnitures() {
        return furnitures;
    }

    public RoleBean getRole() {
        return role;
    }

    public PetsBean getPets() {
        return pets;
    }

    public HomeItemBean getPhonograph() {
        return phonograph;
    }

    /**
     * A piece of furniture placed on the scene; weight 1 is the background (scene).
     */
    public static class FurnitureBean extends BaseBean {

        /**
         * id can only be read. user_component and component_type_id have setters, so a piece's
         * component can be swapped on the same object.
         */
        private int id;
        private int user_component;
        private int component_type_id;
        /**
         * position can only be read and is separate from the x and y placement.
         */
        private int position;
        private String name;
        /**
         * cover and image are two separate picture strings. Only cover and name can be replaced.
         */
        private String cover;
        private String image;
        /**
         * x, y, width, height and weight all have setters. Moving or resizing a piece changes this
         * object in place, and nothing keeps it within the scene.
         */
        private int x;
        private int y;
        private int width;
        private int height;
        private int weight;

        public int getId() {
            return id;
        }

        public int getUser_component() {
            return user_component;
        }

        public void setUser_component(int user_component) {
            this.user_component = user_component;
        }

        public int getComponent_type_id() {
            return component_type_id;
        }

        public void setComponent_type_id(int component_type_id) {
            this.component_type_id = component_type_id;
        }

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getImage() {
            return image;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * The user's role on the scene and the clothes it wears.
     */
    public static class RoleBean extends BaseBean {

        private int role;
        /**
         * images is a single String, not a list, and it can only be read.
         */
        private String images;
        /**
         * x and y can be set but width and height cannot, so the role can be moved in place but
         * not resized through this class.
         */
        private int x;
        private int y;
        private int width;
        private int height;
        /**
         * clothingList is null until filled. Its getter returns the stored list, not a copy.
         */
        private List<ClothingBean> clothingList;

        public int getRole() {
            return role;
        }

        public String getImages() {
            return images;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<ClothingBean> getClothingList() {
            return clothingList;
        }
    }

    /**
     * The user's pet on the scene and its clothes.
     */
    public static class PetsBean extends BaseBean {

        /**
         * pets and images are read-only. As with the role, only x and y can be changed.
         */
        private int pets;
        private String images;
        private int x;
        private int y;
        private int width;
        private int height;
        /**
         * clothes, extraClothes, defaultClothes and wearClothes are four independent lists that
         * nothing here merges. Each is null until filled and can only be read.
         */
        private List<ClothingBean> clothes;
        private List<ClothingBean> extraClothes;
        private List<ClothingBean> defaultClothes;
        private List<ClothingBean> wearClothes;

        public int getPets() {
            return pets;
        }

        public String getImages() {
            return images;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<ClothingBean> getClothes() {
            return clothes;
        }

        public List<ClothingBean> getExtraClothes() {
            return extraClothes;
        }

        public List<ClothingBean> getDefaultClothes() {
            return defaultClothes;
        }

        public List<ClothingBean> getWearClothes() {
            return wearClothes;
        }
    }

    /**
     * One piece of clothing of a role or pet: its picture, layer (type) and offset.
     */
    public static class ClothingBean extends BaseBean {

        /**
         * id, clothesId, dressId and goodsId are separate ids. Which of them are filled depends on
         * the constructor used, and the rest stay 0.
         */
        private int id;
        private int clothesId;
        private int dressId;
        private int goodsId;
        private String name;
        private int type;
        /**
         * image and imageUrl are separate picture strings. The first and third constructors fill
         * image, and the second fills imageUrl.
         */
        private String image;
        private String imageUrl;
        /**
         * left/top and x/y are two separate offset pairs. The first constructor fills x and y,
         * while the other two fill left and top, so a reader must know how the piece was built.
         */
        private int left;
        private int top;
        private int x;
        private int y;
        private int sort;

        /**
         * Creates an empty piece in which all ints are 0 and all Strings are null. Afterwards only
         * clothesId, image, left and top can be set.
         */
        public ClothingBean() {
        }

        public int getId() {
            return id;
        }

        public int getClothesId() {
            return clothesId;
        }

        public int getDressId() {
            return dressId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getSort() {
            return sort;
        }

        public void setClothesId(int clothesId) {
            this.clothesId = clothesId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }

        /**
         * Fills x and y rather than left and top. For example, new ClothingBean(1, "hat", 2,
         * "a.png", 10, 20, 0) sets id 1, type 2, x 10 and y 20, and leaves left, top, clothesId
         * and dressId at 0.
         */
        public ClothingBean(int id, String name, int type, String image, int x, int y, int sort) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.image = image;
            this.x = x;
            this.y = y;
            this.sort = sort;
        }
        
        /**
         * Overload resolution picks this constructor when the third argument is a String. For
         * example, (5, 3, "u", 10, 20, 1, 7) sets id 5, type 3, imageUrl "u", left 10, top 20,
         * sort 1 and dressId 7, while name and image stay null.
         */
        public ClothingBean(int id, int type, String imageUrl, int left, int top, int sort, int dressId) {
            this.id = id;
            this.type = type;
            this.imageUrl = imageUrl;
            this.left = left;
            this.top = top;
            this.sort = sort;
            this.dressId = dressId;
        }

        /**
         * Chosen when the fourth argument is a String and the first three are ints. For example,
         * (1, 2, 3, "a.png", 10, 20, 0) sets clothesId 1, goodsId 2, type 3, left 10 and top 20,
         * and leaves id at 0.
         */
        public ClothingBean(int clothesId, int goodsId, int type, String image, int left, int top, int sort) {
            this.clothesId = clothesId;
            this.goodsId = goodsId;
            this.type = type;
            this.image = image;
            this.left = left;
            this.top = top;
            this.sort = sort;
        }
    }
}
