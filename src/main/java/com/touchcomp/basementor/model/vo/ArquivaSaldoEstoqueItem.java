/*
 * Maps one stored row linking an ArquivaSaldoEstoque header to a GradeCor, a CentroEstoque, a
 * LoteFabricacao and a quantity. Apart from the id, the class exposes getters only. Because the
 * mapping sits on the fields, the persistence provider writes those fields directly on load and
 * reads them on insert.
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

/** Balance of a grid, stock centre and lot stored by an archive at its cut-off date. */
@Entity
@Table(name = "ARQUIVA_SALDO_ESTOQUE_ITEM")
public class ArquivaSaldoEstoqueItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVA_SALDO_ESTOQUE_ITEM")
    @SequenceGenerator(name = "GEN_ARQUIVA_SALDO_ESTOQUE_ITEM", sequenceName = "GEN_ARQUIVA_SALDO_ESTOQUE_ITEM", allocationSize = 1)
    @Column(name = "ID_ARQUIVA_SALDO_ESTOQUE_ITEM")
    private Long identificador;

    /**
     * All four links are lazy, so each getter may hand back a proxy that loads its row on first
     * use inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVA_SALDO_ESTOQUE")
    private ArquivaSaldoEstoque arquivaSaldoEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Without an annotation, the column is mapped by the field name, and as a Double the field is
     * null when the column is.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivaSaldoEstoque getArquivaSaldoEstoque() {
        return arquivaSaldoEstoque;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item with a null id never equals another instance.
        if (!(obj instanceof ArquivaSaldoEstoqueItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivaSaldoEstoqueItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before an id exists. No toString is declared here, so Object's version prints
        // the class name and this hash in hex, and id 255 prints as ArquivaSaldoEstoqueItem@ff.
        return Objects.hashCode(identificador);
    }
}
