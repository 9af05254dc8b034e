/*
 * Persists a dated, described table of values tied to one CadastroPlanoSaude and one Empresa, and
 * owns a list of ItemValoresPlanoSaude rows that are saved and deleted with it. The items point
 * back through their tabelaValores field, which holds the join column, so each item added to the
 * list must also have that field set to this table. Concurrent edits are guarded by a version
 * timestamp, and identity is the sequence key alone.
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
@Table(name = "TABELA_VALORES_PLANO_SAUDE")
public class TabelaValoresPlanoSaude implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert (allocationSize 1), so keys follow
     * GEN_TABELA_VALORES_PLANO_SAUDE with no preallocated blocks.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_VALORES_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_TABELA_VALORES_PLANO_SAUDE", sequenceName = "GEN_TABELA_VALORES_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_TABELA_VALORES_PLANO_SAUDE")
    private Long identificador;

    /**
     * Loaded on first access rather than with this row; the column ID_CADASTRO_PLANO_SAUDE is
     * written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_PLANO_SAUDE")
    private CadastroPlanoSaude cadastroPlanoSaude;

    /**
     * Optimistic-lock version: the provider sets it on insert and advances it on each update, and
     * an update whose stored value no longer matches the row fails instead of overwriting another
     * transaction's change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as DATE, so any time of day on the Date passed in is dropped; dataInicio below is
     * mapped the same way, while dataCadastro keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Cascade ALL carries persist, merge and delete to the items, and orphanRemoval deletes an
     * item's row once it is removed from this list. The list starts empty rather than null, so
     * callers can add to it without a check.
     */
    @OneToMany(mappedBy = "tabelaValores", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemValoresPlanoSaude> itensValores = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CadastroPlanoSaude getCadastroPlanoSaude() {
        return cadastroPlanoSaude;
    }

    public void setCadastroPlanoSaude(CadastroPlanoSaude cadastroPlanoSaude) {
        this.cadastroPlanoSaude = cadastroPlanoSaude;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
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
     * Returns the managed list itself, not a copy, so adding or removing through it changes what
     * is saved.
     */
    public List<ItemValoresPlanoSaude> getItensValores() {
        return itensValores;
    }

    public void setItensValores(List<ItemValoresPlanoSaude> itensValores) {
        this.itensValores = itensValores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved tables are never equal even when every other field matches, since only a
        // non-null key can make this comparison succeed.
        if (!(obj instanceof TabelaValoresPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaValoresPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the key's hash after persisting, so an instance put
        // in a HashSet before saving sits under the old hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, and returns null when none was set.
        return descricao;
    }
}
