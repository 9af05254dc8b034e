/*
 * Root of a correction batch: a header with company, correction day, description and the flag
 * ajustarApontamentoOriginal. It holds CorrecaoApontCom groups, which in turn hold item and grade
 * corrections. Cascade ALL with orphan removal runs down every level, so persisting or removing
 * this header carries the whole tree. The @Version timestamp guards concurrent edits of the
 * header, and its text form is the description rather than the id.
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
@Table(name = "CORRECAO_APONTAMENTOS")
public class CorrecaoApontamentos implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 keeps each header id a single fresh value from GEN_CORRECAO_APONTAMENTOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORRECAO_APONTAMENTOS")
    @SequenceGenerator(name = "GEN_CORRECAO_APONTAMENTOS", sequenceName = "GEN_CORRECAO_APONTAMENTOS", allocationSize = 1)
    @Column(name = "ID_CORRECAO_APONTAMENTOS")
    private Long identificador;

    /**
     * No default, unlike the Short flags lower in the tree, so a new header stores null here
     * unless a caller sets it.
     */
    private Short ajustarApontamentoOriginal;

    /**
     * Mapped by CorrecaoApontCom.correcaoApontamentos. An entry removed from this list is deleted,
     * and its own cascaded children go with it.
     */
    @OneToMany(mappedBy = "correcaoApontamentos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CorrecaoApontCom> correcoesApontCom = new ArrayList<>();

    /**
     * Optimistic-lock version. The provider sets and compares it on each update, and a save that
     * carries a stale value fails instead of overwriting another change. Setting it by hand
     * changes what the next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, while dataCorrecao below uses DATE and keeps only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCorrecao;

    /**
     * Declared with length 250 in the column mapping; nothing here trims longer text before it is
     * saved.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Lazy link to the company that owns the batch.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAjustarApontamentoOriginal() {
        return ajustarApontamentoOriginal;
    }

    public void setAjustarApontamentoOriginal(Short ajustarApontamentoOriginal) {
        this.ajustarApontamentoOriginal = ajustarApontamentoOriginal;
    }

    public List<CorrecaoApontCom> getCorrecoesApontCom() {
        return correcoesApontCom;
    }

    public void setCorrecoesApontCom(List<CorrecaoApontCom> correcoesApontCom) {
        this.correcoesApontCom = correcoesApontCom;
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

    public Date getDataCorrecao() {
        return dataCorrecao;
    }

    public void setDataCorrecao(Date dataCorrecao) {
        this.dataCorrecao = dataCorrecao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Matches on a shared non-null id only; a new header equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontamentos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontamentos) obj).getIdentificador());
    }

    /**
     * Returns 0 before the id exists and the id's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, so a header saved without one prints as null; unlike the other
     * entities here, it never shows the id.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
