/*
 * Maps one row of OPCOES_LOCACAO as a JPA entity keyed by a sequence-generated id and linked
 * lazily to an Empresa, a PlanoContaGerencial and a TipoItemContratoLocacao. It also keeps a
 * many-to-many list of HistoricoPadrao rows through a join table. Every other member is a plain
 * getter or setter that stores values without checks or defaults. Equality, hashing and the text
 * form use only identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_LOCACAO")
public class OpcoesLocacao implements InterfaceVO, Serializable {

    /**
     * The id comes from GEN_OPCOES_LOCACAO, one value per insert, and is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_LOCACAO")
    @SequenceGenerator(name = "GEN_OPCOES_LOCACAO", sequenceName = "GEN_OPCOES_LOCACAO", allocationSize = 1)
    @Column(name = "ID_OPCOES_LOCACAO")
    private Long identificador;

    /**
     * No range is enforced here. Any Long, null included, is stored exactly as set.
     */
    private Long diaPreferencialApuracao;

    /**
     * The Short settings in this class carry no default. A row saved without setting one stores
     * null, so readers must handle null as well as any stored code.
     */
    @Column(length = 100)
    private Short editarData;

    /**
     * A lazy link to the owning company. It is nullable, because no constraint is declared on it
     * here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short gerarContabil;

    private Short gerarFinanceiro;

    /**
     * This entity is the owning side of the many-to-many through OPCOES_LOCACAO_HISTORICO, and the
     * provider rewrites the link rows from this list on flush. Removing an entry deletes only the
     * link row, not the HistoricoPadrao itself, because no cascade is set.
     */
    @ManyToMany
    @JoinTable(name = "OPCOES_LOCACAO_HISTORICO", joinColumns = @JoinColumn(name = "ID_OPCOES_LOCACAO"), inverseJoinColumns = @JoinColumn(name = "ID_HISTORICO_PADRAO"))
    private List<HistoricoPadrao> historico = new ArrayList<>();

    private Short informarNumeroContrato;

    /**
     * Mapped as a large object, so the text has no 100-character cap like the plain string
     * columns. It may be loaded differently from the ordinary columns, depending on the provider.
     */
    @Lob
    private String observacao;

    /**
     * A floating-point value stored as given, with no range or rounding applied in this class.
     */
    private Double percBCComissaoRepresentante;

    /**
     * The plan account and the contract item type are lazy, nullable links. Reading their fields
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_CONTRATO_LOCACAO")
    private TipoItemContratoLocacao tipoItemContratoLocacao;

    private Short tipoPessoaContrato;

    private Short validarAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getDiaPreferencialApuracao() {
        return diaPreferencialApuracao;
    }

    public void setDiaPreferencialApuracao(Long diaPreferencialApuracao) {
        this.diaPreferencialApuracao = diaPreferencialApuracao;
    }

    public Short getEditarData() {
        return editarData;
    }

    public void setEditarData(Short editarData) {
        this.editarData = editarData;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    /**
     * Returns the live list that the join table is built from. Changes made to it are written at
     * the next flush.
     */
    public List<HistoricoPadrao> getHistorico() {
        return historico;
    }

    /**
     * Replacing the list replaces every link row for this entity when it is next flushed.
     */
    public void setHistorico(List<HistoricoPadrao> historico) {
        this.historico = historico;
    }

    public Short getInformarNumeroContrato() {
        return informarNumeroContrato;
    }

    public void setInformarNumeroContrato(Short informarNumeroContrato) {
        this.informarNumeroContrato = informarNumeroContrato;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercBCComissaoRepresentante() {
        return percBCComissaoRepresentante;
    }

    public void setPercBCComissaoRepresentante(Double percBCComissaoRepresentante) {
        this.percBCComissaoRepresentante = percBCComissaoRepresentante;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public TipoItemContratoLocacao getTipoItemContratoLocacao() {
        return tipoItemContratoLocacao;
    }

    public void setTipoItemContratoLocacao(TipoItemContratoLocacao tipoItemContratoLocacao) {
        this.tipoItemContratoLocacao = tipoItemContratoLocacao;
    }

    public Short getTipoPessoaContrato() {
        return tipoPessoaContrato;
    }

    public void setTipoPessoaContrato(Short tipoPessoaContrato) {
        this.tipoPessoaContrato = tipoPessoaContrato;
    }

    public Short getValidarAtivos() {
        return validarAtivos;
    }

    public void setValidarAtivos(Short validarAtivos) {
        this.validarAtivos = validarAtivos;
    }

    /**
     * Equal only when both objects are the same instance or share a non-null id. Using instanceof
     * also lets lazy proxies of this class match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesLocacao) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned, and then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" for an unsaved instance and otherwise the id.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
