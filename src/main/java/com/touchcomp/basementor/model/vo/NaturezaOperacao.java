/*
 * Maps table NATUREZA_OPERACAO as a JPA entity with a description, several Short settings, and
 * lazy links to ModeloDocFiscal, TipoMovimento, TipoItemSped and another NaturezaOperacao. It also
 * holds a list of NaturezaOperacaoEmpresa rows that it owns through cascade and orphan removal.
 * Each such row refers back to this entity through its naturezaOperacao field, which is the side
 * that writes the join column, so both sides must be set when linking a company. The class only
 * stores these values and performs no checks. Equality and hashing use the sequence-generated key,
 * and toString shows the description.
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
@Table(name = "NATUREZA_OPERACAO")
public class NaturezaOperacao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert. The key is null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_OPERACAO")
    @SequenceGenerator(name = "GEN_NATUREZA_OPERACAO", sequenceName = "GEN_NATUREZA_OPERACAO", allocationSize = 1)
    @Column(name = "ID_NATUREZA_OPERACAO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Raw Short with no range check here. Its meaning comes from the code that sets it, and null
     * is allowed.
     */
    private Short entradaSaida;

    /**
     * Lazy many-to-one through ID_MODELO_DOC_FISCAL. Where the hint is honoured, the linked row
     * loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Short values kept without validation. Both may be null.
     */
    private Short tipo;

    private Short tipoEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MOVIMENTO")
    private TipoMovimento tipoMovimento;

    /**
     * Self-reference: points to another row of this same table through ID_TIPO_NATUREZA_OPERACAO.
     * Nothing here stops it from pointing at this same instance, and following the chain is left
     * to callers.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_NATUREZA_OPERACAO")
    private NaturezaOperacao tipoNaturezaOperacao;

    /**
     * Short flag with no enforced range. A null value is stored as SQL NULL.
     */
    private Short ativo;

    @Column(length = 250)
    private String descricaoAuxiliar;

    /**
     * mappedBy naturezaOperacao makes NaturezaOperacaoEmpresa.naturezaOperacao the owning side, so
     * a row added only to this list gets no foreign key. CascadeType.ALL saves and deletes the
     * rows together with this entity, and orphanRemoval deletes any row removed from the list.
     */
    @OneToMany(mappedBy = "naturezaOperacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NaturezaOperacaoEmpresa> empresas = new ArrayList<>();

    private Short permitirInfSerieNota;

    /**
     * Lazy link to TipoItemSped through column ID_TIPO_ITEM_SPED.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_SPED")
    private TipoItemSped tipoItemSped;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoEstoque() {
        return tipoEstoque;
    }

    public void setTipoEstoque(Short tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public NaturezaOperacao getTipoNaturezaOperacao() {
        return tipoNaturezaOperacao;
    }

    public void setTipoNaturezaOperacao(NaturezaOperacao tipoNaturezaOperacao) {
        this.tipoNaturezaOperacao = tipoNaturezaOperacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public List<NaturezaOperacaoEmpresa> getEmpresas() {
        return empresas;
    }

    /**
     * Swaps the whole list reference. Rows absent from the new list are treated as removed from
     * the relationship for orphan removal.
     */
    public void setEmpresas(List<NaturezaOperacaoEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getPermitirInfSerieNota() {
        return permitirInfSerieNota;
    }

    public void setPermitirInfSerieNota(Short permitirInfSerieNota) {
        this.permitirInfSerieNota = permitirInfSerieNota;
    }

    public TipoItemSped getTipoItemSped() {
        return tipoItemSped;
    }

    public void setTipoItemSped(TipoItemSped tipoItemSped) {
        this.tipoItemSped = tipoItemSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key the instance equals only itself. With one, it equals any NaturezaOperacao,
        // including a proxy subclass, that has the same identificador.
        if (!(obj instanceof NaturezaOperacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, matching equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so the result is null when no description is set.
        return descricao;
    }
}
