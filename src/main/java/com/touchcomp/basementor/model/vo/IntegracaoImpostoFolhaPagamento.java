/*
 * Maps INTEG_IMPOSTO_FOLHA_PAGAM, a row that ties a CalculoInssEmpresa and an Empresa to a
 * LoteContabil and to a list of LancamentoCtbGerencial entries. The lote is saved along with this
 * row. The gerencial entries are joined through the link table INTEGRACAO_IMPOSTO_FOLHA_PAGAME and
 * must be persisted on their own. A version timestamp guards against concurrent updates, and
 * identity comes from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "INTEG_IMPOSTO_FOLHA_PAGAM")
public class IntegracaoImpostoFolhaPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_IMPOSTO_FOLHA_PAGAM")
    @SequenceGenerator(name = "GEN_INTEG_IMPOSTO_FOLHA_PAGAM", sequenceName = "GEN_INTEG_IMPOSTO_FOLHA_PAGAM", allocationSize = 1)
    @Column(name = "ID_INTEG_IMPOSTO_FOLHA_PAGAM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_INSS")
    private CalculoInssEmpresa calculoInss;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of day. This class never assigns the value itself.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Many-to-many without cascade, keyed by ID_INTEGRACAO_IMPOSTO_FOLHA_PAG and
     * ID_LANCAMENTO_CTB_GERENCIAL. Adding or removing an entry writes or deletes only a row of the
     * link table, never the LancamentoCtbGerencial itself.
     */
    @ManyToMany
    @JoinTable(name = "INTEGRACAO_IMPOSTO_FOLHA_PAGAME", joinColumns = @JoinColumn(name = "ID_INTEGRACAO_IMPOSTO_FOLHA_PAG"), inverseJoinColumns = @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL"))
    private List<LancamentoCtbGerencial> lancsGerenciais = new ArrayList<>();

    /**
     * The SAVE_UPDATE cascade saves a new or changed LoteContabil together with this row. Deleting
     * this row leaves the lote in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LOTE")
    private LoteContabil lote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LancamentoCtbGerencial> getLancsGerenciais() {
        return lancsGerenciais;
    }

    public void setLancsGerenciais(List<LancamentoCtbGerencial> lancsGerenciais) {
        this.lancsGerenciais = lancsGerenciais;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoImpostoFolhaPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoImpostoFolhaPagamento) obj).getIdentificador());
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
