/*
 * Stores a spreadsheet template for quotations: the uploaded file bytes, a description and the
 * ConfPlanilhaExcelCotCompraItem rows that belong to it. The items own the foreign key. Every
 * persist, merge or delete on this entity cascades to them, and items dropped from the list are
 * deleted on flush.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONF_PLANI_EXCEL_COT_COMPRA")
public class ConfPlanilhaExcelCotCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_PLANI_EXCEL_COT_COMPRA")
    @SequenceGenerator(name = "GEN_CONF_PLANI_EXCEL_COT_COMPRA", sequenceName = "GEN_CONF_PLANI_EXCEL_COT_COMPRA", allocationSize = 1)
    @Column(name = "ID_CONF_PLANI_EXCEL_COT_COMPRA")
    private Long identificador;

    /**
     * The whole file is kept as a large object in memory, and the getter hands out the stored
     * array itself, so edits to that array change the entity.
     */
    @Lob
    private byte[] arquivoPlanilha;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy means the item's confPlanilhaExcelCotCompra field writes the join column. An item
     * added here must also have that field set to this object, or it is saved without a parent.
     */
    @OneToMany(mappedBy = "confPlanilhaExcelCotCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfPlanilhaExcelCotCompraItem> itensConf = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public byte[] getArquivoPlanilha() {
        return arquivoPlanilha;
    }

    public void setArquivoPlanilha(byte[] arquivoPlanilha) {
        this.arquivoPlanilha = arquivoPlanilha;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ConfPlanilhaExcelCotCompraItem> getItensConf() {
        return itensConf;
    }

    /**
     * On a managed entity, alter the list returned by the getter rather than passing a new one,
     * since Hibernate tracks orphan removal on the collection instance it loaded.
     */
    public void setItensConf(List<ConfPlanilhaExcelCotCompraItem> itensConf) {
        this.itensConf = itensConf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfPlanilhaExcelCotCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfPlanilhaExcelCotCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
