/*
 * Maps the ANALISE_CUSTO_PROD header row, which is bounded by two dates, owns four child
 * collections and references two sets of existing records. The four @OneToMany lists are
 * unidirectional: each child table carries ID_ANALISE_CUSTO_PROD as its foreign key. Cascade ALL
 * with orphanRemoval ties those child rows to this header, so saving or deleting the header saves
 * or deletes them, and dropping a child from its list deletes its row. The two @ManyToMany lists
 * only write rows in join tables. The getters hand out the live lists, so edits made through them
 * are what gets persisted.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ANALISE_CUSTO_PROD")
public class AnaliseCustoProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_CUSTO_PROD")
    @SequenceGenerator(name = "GEN_ANALISE_CUSTO_PROD", sequenceName = "GEN_ANALISE_CUSTO_PROD", allocationSize = 1)
    @Column(name = "ID_ANALISE_CUSTO_PROD")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day carried by the Date is
     * dropped when stored, and the same holds for dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * The join column sits in the child table and no mappedBy is given, so the provider itself
     * writes ID_ANALISE_CUSTO_PROD on the child rows when this header is flushed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
    private List<AnaliseCustoCelProd> celulasProdutivas = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
    private List<AnaliseCustoCelProdRateio> horasCelulas = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
    private List<AnaliseCustoPlanoConta> planosConta = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
    private List<AnaliseCustoPlanoContaGer> planosContaGerenciais = new ArrayList<>();

    /**
     * No cascade is set, so each CentroCusto must already exist; removing one from the list
     * deletes only its row in ANALISE_CUSTO_PROD_C_CUSTO, never the CentroCusto row.
     */
    @ManyToMany
    @JoinTable(name = "ANALISE_CUSTO_PROD_C_CUSTO", joinColumns = @JoinColumn(name = "ID_ANALISE_CUSTO_PROD"), inverseJoinColumns = @JoinColumn(name = "ID_CENTRO_CUSTO"))
    private List<CentroCusto> centrosCusto = new ArrayList<>();

    /**
     * Same rule for SubEspecie: only links in ANALISE_CUSTO_PROD_SUB_ESP are written or removed.
     */
    @ManyToMany
    @JoinTable(name = "ANALISE_CUSTO_PROD_SUB_ESP", joinColumns = @JoinColumn(name = "ID_ANALISE_CUSTO_PROD"), inverseJoinColumns = @JoinColumn(name = "ID_SUB_ESPECIE"))
    private List<SubEspecie> subEspecies = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing through the result changes what
     * is saved and, by orphan removal, what is deleted.
     */
    public List<AnaliseCustoCelProd> getCelulasProdutivas() {
        return celulasProdutivas;
    }

    public void setCelulasProdutivas(List<AnaliseCustoCelProd> celulasProdutivas) {
        this.celulasProdutivas = celulasProdutivas;
    }

    public List<AnaliseCustoCelProdRateio> getHorasCelulas() {
        return horasCelulas;
    }

    public void setHorasCelulas(List<AnaliseCustoCelProdRateio> horasCelulas) {
        this.horasCelulas = horasCelulas;
    }

    public List<AnaliseCustoPlanoConta> getPlanosConta() {
        return planosConta;
    }

    public void setPlanosConta(List<AnaliseCustoPlanoConta> planosConta) {
        this.planosConta = planosConta;
    }

    public List<AnaliseCustoPlanoContaGer> getPlanosContaGerenciais() {
        return planosContaGerenciais;
    }

    public void setPlanosContaGerenciais(List<AnaliseCustoPlanoContaGer> planosContaGerenciais) {
        this.planosContaGerenciais = planosContaGerenciais;
    }

    public List<CentroCusto> getCentrosCusto() {
        return centrosCusto;
    }

    public void setCentrosCusto(List<CentroCusto> centrosCusto) {
        this.centrosCusto = centrosCusto;
    }

    public List<SubEspecie> getSubEspecies() {
        return subEspecies;
    }

    public void setSubEspecies(List<SubEspecie> subEspecies) {
        this.subEspecies = subEspecies;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances without an id never equal anything but themselves; two headers loaded with the
        // same id in different sessions are equal.
        if (!(obj instanceof AnaliseCustoProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoProd) obj).getIdentificador());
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
