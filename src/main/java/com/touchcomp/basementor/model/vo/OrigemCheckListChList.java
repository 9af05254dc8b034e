/*
 * Maps one row of ORIGEM_CHECK_LIST_CH_LIST, pairing one ModeloCheckList with one OrigemCheckList
 * through two lazy many-to-one references. It is the owning side of
 * OrigemCheckList.modelosCheckList, so its origemCheckList field is what writes
 * ID_ORIGEM_CHECK_LIST.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ORIGEM_CHECK_LIST_CH_LIST")
public class OrigemCheckListChList implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORIGEM_CHECK_LIST_CH_LIST")
    @SequenceGenerator(name = "GEN_ORIGEM_CHECK_LIST_CH_LIST", sequenceName = "GEN_ORIGEM_CHECK_LIST_CH_LIST", allocationSize = 1)
    @Column(name = "ID_ORIGEM_CHECK_LIST_CH_LIST")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CHECK_LIST")
    private ModeloCheckList modeloCheckList;

    /**
     * Must point at the parent whose modelosCheckList holds this row. The parent's list is only
     * the inverse side, so adding a row there without setting this field leaves the foreign key
     * empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM_CHECK_LIST")
    private OrigemCheckList origemCheckList;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloCheckList getModeloCheckList() {
        return modeloCheckList;
    }

    public void setModeloCheckList(ModeloCheckList modeloCheckList) {
        this.modeloCheckList = modeloCheckList;
    }

    public OrigemCheckList getOrigemCheckList() {
        return origemCheckList;
    }

    public void setOrigemCheckList(OrigemCheckList origemCheckList) {
        this.origemCheckList = origemCheckList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved link row equals only itself, so several new rows for the same pair stay
        // distinct in a list.
        if (!(obj instanceof OrigemCheckListChList) || identificador == null) {
            return false;
        }
        return identificador.equals(((OrigemCheckListChList) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields "null" for a row that has no key yet.
        return String.valueOf(identificador);
    }
}
