/*
 * Reuses the training organisation detail screen for training bases. It changes the title after
 * the parent has built the view, and it fills the bean with one of two fixed records chosen by
 * position.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import com.caldanor.vista.ah.module.main.main.employment.activity.TrainingOrganDetailActivity;
import com.caldanor.vista.ah.module.main.main.employment.bean.TrainingBean;

/**
 * 实训基地详情，与承训机构详情同一页面。显示实训基地列表中第 position 条（0 或其他）的记录。
 * 视图由 TrainingOrganDetailActivity_ViewBinding 绑定（ButterKnife 沿父类查找）。
 */
public class TrainingBaseDetailActivity extends TrainingOrganDetailActivity {

    @Override
    public void initView() {
        // Runs after super.initView so this title replaces whatever the parent set.
        super.initView();
        tvTitle.setText("实训基地");
    }

    @Override
    protected void fillTrainingBean(TrainingBean trainingBean, int position) {
        // Only position 0 selects the first record. Every other value, such as 1, 7 or -1, falls
        // through to the second, so an out-of-range position still shows a record.
        if (position == 0){
            trainingBean.setName("北京劳动保障职业学院");
            trainingBean.setLoaction("北京市朝阳区惠新东街5号(南校区)");
            trainingBean.setContent("北京劳动保障职业学院隶属于北京市人力资源和社会保障局，于1986年正式招生。建院三十年来，秉承“质量为本，创新为魂”的办学理念，围绕“精心、精致、精品”的办学方针，依托行业优势，以就业为导向，为首都经济建设培养了大量高素质技能型专门人才。2007年，经北京市人力资源和社会保障局（原北京市劳动和社会保障局）批准为北京市职业技能公共实训基地。该基地可开展的实训职业（工种）为：数控车工（四级、三级、二级）、数控铣工（四级、三级、二级）、加工中心操作工（四级、三级、二级）、汽车修理工(四级、三级、二级）、计算机操作员（四级、三级）、计算机维修工（四级、三级）、计算机网络管理员（四级、三级、二级）、家政服务员（四级、三级）、养老护理员（四级、三级、二级）、制冷设备维修工（四级、三级、二级）、智能楼宇管理师（四级、三级、二级）、电梯安装维修工（四级、三级、二级）。");
            trainingBean.setPhone("64942133");
            trainingBean.setTime("2018.08.10-2021.12.25");
            // The professional and admissions counts are passed as strings, so no numeric check
            // happens here.
            trainingBean.setProfessional("7");
            trainingBean.setAdmissions("200");
        }else {
            trainingBean.setName("首钢技师学院");
            trainingBean.setLoaction("北京市石景山区晋元庄路6号");
            trainingBean.setContent("首钢技师学院公共实训基地是2007年北京市劳动局首批挂牌“北京市职业技能公共实训基地”的学院之一，涵盖焊工、冷作钣金工、变电设备安装工、变配电室值班电工、多媒体作品制作员、化学检验工、机修钳工7个职业类别。学院占地面积16.7万平方米，建筑面积9.7万平方米，实习实训场地总面积达1.6万平方米，校内实训场地78个，实训教学仪器设备值8229.5万元，拥有实训工位2653个。我院公共实训基地建设、日常教学和培训、机构运行已具有扎实的工作基础，充分发挥了实训基地功能作用。在学生技能实训、技能鉴定取证、应用技术研发、社会公共培训、产品生产加工等方面起到了带动、引领的作用。");
            trainingBean.setPhone("59805728");
            trainingBean.setTime("2019.01.01-2023.12.29");
            trainingBean.setProfessional("8");
            trainingBean.setAdmissions("180");
        }
    }
}
