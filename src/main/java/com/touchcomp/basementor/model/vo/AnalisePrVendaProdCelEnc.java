/*
 * Maps one cell entry under an AnalisePrVendaProdEnc. It holds a CelulaProdutiva, a description,
 * an Integer indice, execution hours and a forecast value, plus child lists of
 * AnalisePrVendaProdCelFunEnc, AnalisePrVendaProdCelMatEnc and AnalisePrVendaProdCelOutrosEnc
 * rows. These lists are the inverse side of bidirectional links, so each child's own
 * analisePrVendaProdCelPCPEnc field decides its foreign key. Cascade ALL and orphanRemoval make
 * the children save and delete with this entry. toString shows the description rather than the id.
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
@Table(name = "ANALI_PR_VENDA_PROD_CEL_ENC")
public class AnalisePrVendaProdCelEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_PR_VENDA_PROD_CEL_ENC")
    @SequenceGenerator(name = "GEN_ANALI_PR_VENDA_PROD_CEL_ENC", sequenceName = "GEN_ANALI_PR_VENDA_PROD_CEL_ENC", allocationSize = 1)
    @Column(name = "ID_ANALI_PR_VENDA_PROD_CEL_ENC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Capped at 250 characters in the schema; the entity itself does not check the length.
     */
    @Column(length = 250)
    private String descricao;

    private Double horasExecucao;

    private Integer indice;

    /**
     * mappedBy means this list is never written to the database: adding an item persists it
     * through the cascade, but its ID_ANA_PR_VEND_PROD_CEL_PCP_ENC column is filled only if the
     * item's analisePrVendaProdCelPCPEnc also points here.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdCelFunEnc> itemFunCelulas = new ArrayList<>();

    /**
     * Same rule as itemFunCelulas; removing an entry from this list deletes that row because of
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdCelMatEnc> itemMatCelulas = new ArrayList<>();

    /**
     * Again the child's field named in mappedBy owns the link, so both sides have to be set for
     * the row to belong here.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdCelOutrosEnc> itemOutros = new ArrayList<>();

    private Double valorPrevisto;

    /**
     * Owning side of the link to the AnalisePrVendaProdEnc, stored in
     * ID_ANALI_PR_VENDA_PROD_PCP_ENC and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALI_PR_VENDA_PROD_PCP_ENC")
    private AnalisePrVendaProdEnc analisePrVendaProdPCPEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getHorasExecucao() {
        return horasExecucao;
    }

    public void setHorasExecucao(Double horasExecucao) {
        this.horasExecucao = horasExecucao;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    /**
     * Hands out the managed list itself; changes made through it are what the cascade saves.
     */
    public List<AnalisePrVendaProdCelFunEnc> getItemFunCelulas() {
        return itemFunCelulas;
    }

    public void setItemFunCelulas(List<AnalisePrVendaProdCelFunEnc> itemFunCelulas) {
        this.itemFunCelulas = itemFunCelulas;
    }

    public List<AnalisePrVendaProdCelMatEnc> getItemMatCelulas() {
        return itemMatCelulas;
    }

    public void setItemMatCelulas(List<AnalisePrVendaProdCelMatEnc> itemMatCelulas) {
        this.itemMatCelulas = itemMatCelulas;
    }

    public List<AnalisePrVendaProdCelOutrosEnc> getItemOutros() {
        return itemOutros;
    }

    public void setItemOutros(List<AnalisePrVendaProdCelOutrosEnc> itemOutros) {
        this.itemOutros = itemOutros;
    }

    public Double getValorPrevisto() {
        return valorPrevisto;
    }

    public void setValorPrevisto(Double valorPrevisto) {
        this.valorPrevisto = valorPrevisto;
    }

    public AnalisePrVendaProdEnc getAnalisePrVendaProdPCPEnc() {
        return analisePrVendaProdPCPEnc;
    }

    public void setAnalisePrVendaProdPCPEnc(AnalisePrVendaProdEnc analisePrVendaProdPCPEnc) {
        this.analisePrVendaProdPCPEnc = analisePrVendaProdPCPEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalisePrVendaProdCelEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCelEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which is null when none is set, unlike the other entities here,
        // which return their id as text.
        return descricao;
    }
}
