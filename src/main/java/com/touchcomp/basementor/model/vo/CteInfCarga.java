/*
 * Maps CTE_INF_CARGA rows, each tied to a Cte, that own a list of CteCarga children. Each row also
 * stores two text fields, two totals and a ProdutoPredominanteCte link. The list is the inverse
 * side of CteCarga.cteInfCarga with cascade ALL and orphan removal: persisting, merging or
 * removing this row does the same to its children, and dropping a child from the list deletes that
 * child. The totals start at zero on new objects and are plain stored values; nothing in this
 * class derives them from the children.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CTE_INF_CARGA")
public class CteInfCarga implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_INF_CARGA")
    @SequenceGenerator(name = "GEN_CTE_INF_CARGA", sequenceName = "GEN_CTE_INF_CARGA", allocationSize = 1)
    @Column(name = "ID_CTE_INF_CARGA")
    private Long identificador;

    /**
     * With mappedBy, CteCarga.cteInfCarga writes ID_CTE_INF_CARGA, so each child added here must
     * also point back through setCteInfCarga. The list starts empty, so a new object never returns
     * null from getCteCarga.
     */
    @OneToMany(mappedBy = "cteInfCarga", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteCarga> cteCarga = new ArrayList<>();

    /**
     * Length 100 only sizes the column. The setter neither trims nor checks, so any limit is
     * enforced when the row is written, not here.
     */
    @Column(length = 100)
    private String ide;

    /**
     * The 0.0 default applies only to objects built with new; a loaded row takes whatever the
     * column holds, including null. No code here sums CteCarga quantities into this field.
     */
    private Double qtdTotalMercadorias = 0.0;

    /**
     * Kept apart from the children too: adding a CteCarga leaves this total unchanged.
     */
    private Double valorTotalMercadorias = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    @Column(length = 100)
    private String outrasCaracteristicas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_PREDOMINANTE")
    private ProdutoPredominanteCte produtoPredominante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CteCarga> getCteCarga() {
        return cteCarga;
    }

    public void setCteCarga(List<CteCarga> cteCarga) {
        // Stores the given list as it is, null included, and getCteCarga then returns that same
        // reference.
        this.cteCarga = cteCarga;
    }

    public String getIde() {
        return ide;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public Double getQtdTotalMercadorias() {
        return qtdTotalMercadorias;
    }

    public void setQtdTotalMercadorias(Double qtdTotalMercadorias) {
        this.qtdTotalMercadorias = qtdTotalMercadorias;
    }

    public Double getValorTotalMercadorias() {
        return valorTotalMercadorias;
    }

    public void setValorTotalMercadorias(Double valorTotalMercadorias) {
        this.valorTotalMercadorias = valorTotalMercadorias;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public String getOutrasCaracteristicas() {
        return outrasCaracteristicas;
    }

    public void setOutrasCaracteristicas(String outrasCaracteristicas) {
        this.outrasCaracteristicas = outrasCaracteristicas;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only a non-null, equal id makes two instances equal, so unsaved instances stay distinct
        // in sets.
        if (!(obj instanceof CteInfCarga) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteInfCarga) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is assigned and the id's hash afterwards, so a hash set
        // filled before saving keeps the object under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
