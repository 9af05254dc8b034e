/*
 * Persists one ApuracidadeEstoque header tied to a CentroEstoque, an Empresa and a date, and owns
 * two child lists that are saved and deleted with it. The two lists are linked differently. The
 * PreAcuracidadeEst entries carry the foreign key in their own mapping, while the items are joined
 * by a column that the parent writes into the item table.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "APURACIDADE_ESTOQUE")
public class ApuracidadeEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACIDADE_ESTOQUE")
    @SequenceGenerator(name = "GEN_APURACIDADE_ESTOQUE", sequenceName = "GEN_APURACIDADE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_APURACIDADE_ESTOQUE")
    private Long identificador;

    /**
     * The PreAcuracidadeEst side owns this link through its apuracidadeEstoque field, so an entry
     * added here without that field set gets no foreign key. With orphan removal, dropping an
     * entry from this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "apuracidadeEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreAcuracidadeEst> preAcuracidadeEstoque = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @Temporal(TemporalType.DATE)
    private Date dataApuracidadeEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This link is one-directional: the parent writes ID_APURACIDADE_ESTOQUE into each item row,
     * so items need no back reference. Every operation cascades, and an item removed from the list
     * is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACIDADE_ESTOQUE")
    private List<ItemApuracidadeEstoque> itensApuracidadeEstoque = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, so the adds and removes that callers make are what cascade on the
     * next flush. Both lists start empty, so they can be filled without a null check.
     */
    public List<PreAcuracidadeEst> getPreAcuracidadeEstoque() {
        return preAcuracidadeEstoque;
    }

    public void setPreAcuracidadeEstoque(List<PreAcuracidadeEst> preAcuracidadeEstoque) {
        this.preAcuracidadeEstoque = preAcuracidadeEstoque;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
        return itensApuracidadeEstoque;
    }

    public void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itensApuracidadeEstoque) {
        this.itensApuracidadeEstoque = itensApuracidadeEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved header equals only itself.
        if (!(obj instanceof ApuracidadeEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracidadeEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
