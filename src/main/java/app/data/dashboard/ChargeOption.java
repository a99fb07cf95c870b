/*
 * One selectable charge choice for a picker. The id, count and total price are set through
 * setters, and getPickerViewText turns them into the line the picker shows.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class ChargeOption implements IPickerViewData {

    private Integer id;
    private String num;
    private String money;

    public Integer getId() {
        return id;
    }
    public String getMoney() {
        return money;
    }
    public String getNum() {
        return num;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    public void setMoney(String money) {
        this.money = money;
    }


    public void setNum(String num) {
        this.num = num;
    }
    /**
     * Fixed labels come before num and before money, with two spaces between the parts. A null
     * field prints as "null".
     */
    @Override
    public String getPickerViewText() {
        return "次数：" + num + "  总价：" + money;
    }

}
