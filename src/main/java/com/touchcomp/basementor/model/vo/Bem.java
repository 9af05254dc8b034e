/*
 * Stores one row of table BEM as a JPA entity. The row ties a code, description, purchase date and
 * value to an Equipamento, an Empresa, a TipoBem, a CentroCusto and optionally another Bem. Two
 * child lists belong to this entity, depreciation-type rows and construction-value rows. Saving or
 * deleting a Bem cascades to them, and dropping an element from either list deletes that child's
 * row. Every association loads lazily, and equality and hashing rest only on the database id.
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
@Table(name = "BEM")
public class Bem implements InterfaceVO, Serializable {

    /**
     * Ids come from sequence GEN_BEM. With allocationSize 1 the provider asks the sequence for one
     * value per new row instead of reserving a block. The field stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BEM")
    @SequenceGenerator(name = "GEN_BEM", sequenceName = "GEN_BEM", allocationSize = 1)
    @Column(name = "ID_BEM")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy, so the Equipamento is read only when first accessed, which needs an open persistence
     * context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * The child's bem field owns the ID_BEM foreign key, so a child added here also needs
     * setBem(this) or its link is not written. Cascade ALL with orphan removal deletes an
     * element's row on flush once it leaves this list.
     */
    @OneToMany(mappedBy = "bem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BemTipoDepreciacao> bensTipoDepreciacao = new ArrayList<>();

    @Column(length = 100)
    private String bemUsadoPisCofins;

    @Temporal(TemporalType.DATE)
    private Date dataCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer nrParcelaIcmsInicial;

    private Integer nrParcelasIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_BEM")
    private TipoBem tipoBem;

    /**
     * Points to another row of this same table; may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM_PRINCIPAL")
    private Bem bemPrincipal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    private Double valorCompra;

    /**
     * Same ownership rules as bensTipoDepreciacao: ValoresConstrucaoObra.bem holds the key, and
     * removed elements are deleted.
     */
    @OneToMany(mappedBy = "bem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValoresConstrucaoObra> valoresConstrucaoObra = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public List<BemTipoDepreciacao> getBensTipoDepreciacao() {
        return bensTipoDepreciacao;
    }

    public void setBensTipoDepreciacao(List<BemTipoDepreciacao> bensTipoDepreciacao) {
        this.bensTipoDepreciacao = bensTipoDepreciacao;
    }

    public String getBemUsadoPisCofins() {
        return bemUsadoPisCofins;
    }

    public void setBemUsadoPisCofins(String bemUsadoPisCofins) {
        this.bemUsadoPisCofins = bemUsadoPisCofins;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getNrParcelaIcmsInicial() {
        return nrParcelaIcmsInicial;
    }

    public void setNrParcelaIcmsInicial(Integer nrParcelaIcmsInicial) {
        this.nrParcelaIcmsInicial = nrParcelaIcmsInicial;
    }

    public Integer getNrParcelasIcms() {
        return nrParcelasIcms;
    }

    public void setNrParcelasIcms(Integer nrParcelasIcms) {
        this.nrParcelasIcms = nrParcelasIcms;
    }

    public TipoBem getTipoBem() {
        return tipoBem;
    }

    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

    public Bem getBemPrincipal() {
        return bemPrincipal;
    }

    public void setBemPrincipal(Bem bemPrincipal) {
        this.bemPrincipal = bemPrincipal;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Double getValorCompra() {
        return valorCompra;
    }

    public void setValorCompra(Double valorCompra) {
        this.valorCompra = valorCompra;
    }

    public List<ValoresConstrucaoObra> getValoresConstrucaoObra() {
        return valoresConstrucaoObra;
    }

    public void setValoresConstrucaoObra(List<ValoresConstrucaoObra> valoresConstrucaoObra) {
        this.valoresConstrucaoObra = valoresConstrucaoObra;
    }

    /**
     * Equal only for the same reference or another Bem with the same non-null id. Two saved copies
     * with id 5 match even if their descriptions differ, while two unsaved instances never match.
     * The other id is read through its getter, so a lazy proxy subclass still compares by its real
     * id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bem) || identificador == null) {
            return false;
        }
        return identificador.equals(((Bem) obj).getIdentificador());
    }

    /**
     * Follows the id only: null gives 0, and id 5 gives 5. An instance hashed while unsaved sits
     * under 0, so a hash set holding it does not find it once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description itself, so the result is null when descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
