/*
 * Maps CALC_PREMIO_PROD_TRANSP as a JPA entity for one premium calculation. It records the
 * company, the calculation model, an issue date, a start/end date range, a total and a list of
 * MotoCalcPremioProdTransp detail rows. The detail rows are saved and deleted through this parent
 * by cascade, while each row's calcPremioProdTransp reference carries the foreign key. Identity
 * follows the generated identifier alone, the same way as the other entities here.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "CALC_PREMIO_PROD_TRANSP")
public class CalcPremioProdTransp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALC_PREMIO_PROD_TRANSP")
    @SequenceGenerator(name = "GEN_CALC_PREMIO_PROD_TRANSP", sequenceName = "GEN_CALC_PREMIO_PROD_TRANSP", allocationSize = 1)
    @Column(name = "ID_CALC_PREMIO_PROD_TRANSP")
    private Long identificador;

    /**
     * The provider advances this version timestamp on each update. A concurrent update made with a
     * stale value fails instead of silently overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day on these Date values is
     * lost after a reload. Nothing here checks that dataInicial is not after dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazily loaded, so reading the model's data needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOD_CALC_PREMIO_PROD")
    private ModCalcPremioProdTransp modCalcPremioProd;

    /**
     * mappedBy makes the child's calcPremioProdTransp field the owner of the foreign key. A row
     * added to this list without setting that back-reference is saved with no link to this parent.
     * Cascade ALL persists and removes rows together with the parent. orphanRemoval deletes a row
     * from the database once it is taken out of the list. The list starts empty, so the getter
     * never returns null on a new object.
     */
    @OneToMany(mappedBy = "calcPremioProdTransp", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MotoCalcPremioProdTransp> motoCalcProdTransp = new ArrayList<>();

    /**
     * Holds whatever total is assigned. This class does not add up the detail rows into it.
     */
    private Double valorTotalPremio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ModCalcPremioProdTransp getModCalcPremioProd() {
        return modCalcPremioProd;
    }

    public void setModCalcPremioProd(ModCalcPremioProdTransp modCalcPremioProd) {
        this.modCalcPremioProd = modCalcPremioProd;
    }

    public List<MotoCalcPremioProdTransp> getMotoCalcProdTransp() {
        return motoCalcProdTransp;
    }

    /**
     * The cascade and orphan-removal rules apply to whichever list is stored here.
     */
    public void setMotoCalcProdTransp(List<MotoCalcPremioProdTransp> motoCalcProdTransp) {
        this.motoCalcProdTransp = motoCalcProdTransp;
    }

    public Double getValorTotalPremio() {
        return valorTotalPremio;
    }

    public void setValorTotalPremio(Double valorTotalPremio) {
        this.valorTotalPremio = valorTotalPremio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes an unsaved calculation unequal to every other instance but
        // itself.
        if (!(obj instanceof CalcPremioProdTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((CalcPremioProdTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier exists, then the identifier's hash, so the value changes
        // at first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null identifier into the text "null". A calculation saved with
        // identifier 15 prints "15".
        return String.valueOf(identificador);
    }
}
