/*
 * Maps ATUALIZA_PRECOS_REM_DEST, a header row that owns two child lists, CompFreteAtualPrecos and
 * RemDestAtualPrecos, and links an Empresa and a TipoOperacao. The children hold the foreign key
 * back to this header, and saving or deleting the header cascades to them. A @Version timestamp
 * guards concurrent edits, and descricao serves as the display text.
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
@Table(name = "ATUALIZA_PRECOS_REM_DEST")
public class AtualizaPrecosRemDest implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUALIZA_PRECOS_REM_DEST")
    @SequenceGenerator(name = "GEN_ATUALIZA_PRECOS_REM_DEST", sequenceName = "GEN_ATUALIZA_PRECOS_REM_DEST", allocationSize = 1)
    @Column(name = "ID_ATUALIZA_PRECOS_REM_DEST")
    private Long identificador;

    /**
     * The child's atualizaPrecosRemDest field owns the link, so a child added here must also have
     * that field set to this header, or its foreign key is not written. Because of orphanRemoval,
     * dropping a child from the list deletes it on flush.
     */
    @OneToMany(mappedBy = "atualizaPrecosRemDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CompFreteAtualPrecos> compFreteAtualPrecos = new ArrayList<>();

    /**
     * The provider uses this timestamp for optimistic locking: each update checks and advances it,
     * and a save from a stale copy fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Follows the same ownership rules as compFreteAtualPrecos: set the child's back-reference,
     * and taking a child out of the list deletes its row.
     */
    @OneToMany(mappedBy = "atualizaPrecosRemDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RemDestAtualPrecos> remDestAtualPrecos = new ArrayList<>();

    /**
     * Stored under ID_TIPO_OPERACAO_FRETE and loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_FRETE")
    private TipoOperacao tipoOperacaoFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CompFreteAtualPrecos> getCompFreteAtualPrecos() {
        return compFreteAtualPrecos;
    }

    public void setCompFreteAtualPrecos(List<CompFreteAtualPrecos> compFreteAtualPrecos) {
        this.compFreteAtualPrecos = compFreteAtualPrecos;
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

    public List<RemDestAtualPrecos> getRemDestAtualPrecos() {
        return remDestAtualPrecos;
    }

    public void setRemDestAtualPrecos(List<RemDestAtualPrecos> remDestAtualPrecos) {
        this.remDestAtualPrecos = remDestAtualPrecos;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizaPrecosRemDest) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizaPrecosRemDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows descricao, so it returns null when no description is set, unlike the entities here
     * that print their id.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
