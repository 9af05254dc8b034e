package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.List;

public class VONFPropriaItem {
    private List<VODocumentoItemGrade> grades;
    private ItemNotaFiscalPropria source;

    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }

    public ItemNotaFiscalPropria getSource() {
        return source;
    }
}
