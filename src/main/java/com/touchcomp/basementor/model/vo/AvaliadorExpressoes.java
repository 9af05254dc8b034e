/*
 * Maps AVALIADOR_EXPRESSOES, a record with a codigo, descricao and observacao that owns three
 * child lists (constVariaveis, preFormulas and formulas) and may point to one AvaliadorExpTabExp.
 * All three lists are inverse sides: each child's avaliadorExpressoes field writes the foreign
 * key, so a child added here must also have that field set. Saving or deleting this entity
 * cascades to every child, and children dropped from a list are deleted. A version timestamp
 * guards against concurrent updates.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "AVALIADOR_EXPRESSOES")
public class AvaliadorExpressoes implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXPRESSOES")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXPRESSOES", sequenceName = "GEN_AVALIADOR_EXPRESSOES", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXPRESSOES")
    private Long identificador;

    /**
     * Loaded lazily, so reading this field outside an open session may yield a proxy that cannot
     * load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXP_TAB_EXP")
    private AvaliadorExpTabExp avaliadorExpTabExp;

    private Integer codigo;

    /**
     * mappedBy makes the child's avaliadorExpressoes field the owner of the link. Adding to this
     * list without setting that field still inserts the child through the cascade, but its foreign
     * key stays null.
     */
    @OneToMany(mappedBy = "avaliadorExpressoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AvaliadorExpConstVar> constVariaveis = new ArrayList<>();

    /**
     * Managed by the provider for optimistic locking: it is set on insert and advanced on each
     * update. An update carrying an older value than the stored row fails instead of overwriting
     * it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    @OneToMany(mappedBy = "avaliadorExpressoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AvaliadorExpFormulas> formulas = new ArrayList<>();

    /**
     * Stored as a large object, so unlike descricao it has no length cap in the mapping.
     */
    @Lob
    private String observacao;

    @OneToMany(mappedBy = "avaliadorExpressoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AvaliadorExpPreFormulas> preFormulas = new ArrayList<>();

    /**
     * Unlike dataAtualizacao, this field plays no part in locking. It holds whatever callers
     * assign, with both date and time kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpTabExp getAvaliadorExpTabExp() {
        return avaliadorExpTabExp;
    }

    public void setAvaliadorExpTabExp(AvaliadorExpTabExp avaliadorExpTabExp) {
        this.avaliadorExpTabExp = avaliadorExpTabExp;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public List<AvaliadorExpConstVar> getConstVariaveis() {
        return constVariaveis;
    }

    public void setConstVariaveis(List<AvaliadorExpConstVar> constVariaveis) {
        this.constVariaveis = constVariaveis;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<AvaliadorExpFormulas> getFormulas() {
        return formulas;
    }

    public void setFormulas(List<AvaliadorExpFormulas> formulas) {
        this.formulas = formulas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<AvaliadorExpPreFormulas> getPreFormulas() {
        return preFormulas;
    }

    public void setPreFormulas(List<AvaliadorExpPreFormulas> preFormulas) {
        this.preFormulas = preFormulas;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on the id alone, so a new expression with a null id equals only itself.
        if (!(obj instanceof AvaliadorExpressoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpressoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
