package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.List;

public class VONFTerceirosItem {
    private List<VODocumentoItemGrade> grades;
    private Object source;

    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }

    public Object getSource() {
        return source;
    }
}
