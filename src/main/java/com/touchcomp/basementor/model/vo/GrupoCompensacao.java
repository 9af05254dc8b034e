/*
 * Persists a grouping of cheque compensations. The header row ties CompensacaoCheque rows to a
 * ContaValores, an Empresa, a HistoricoPadrao and a ModeloLancBancario. It also stores a creation
 * date-time and long free-text history. The CompensacaoCheque rows point back through their
 * grupoCompensacao field, and every persist, merge, remove or refresh on the group cascades to
 * them. Removing a cheque from the list deletes its row. A version timestamp gives optimistic
 * locking. Equality and hashing rest on the generated id.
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
@Table(name = "GRUPO_COMPENSACAO")
public class GrupoCompensacao implements InterfaceVO, Serializable {

    /**
     * Ids are drawn one per insert from GEN_GRUPO_COMPENSACAO because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_COMPENSACAO")
    @SequenceGenerator(name = "GEN_GRUPO_COMPENSACAO", sequenceName = "GEN_GRUPO_COMPENSACAO", allocationSize = 1)
    @Column(name = "ID_GRUPO_COMPENSACAO")
    private Long identificador;

    /**
     * mappedBy hands the foreign key to CompensacaoCheque, so each cheque added here must also
     * have its grupoCompensacao set to this group. With cascade ALL, deleting the group deletes
     * its cheque rows as well.
     */
    @OneToMany(mappedBy = "grupoCompensacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CompensacaoCheque> compensacaoCheques = new ArrayList<>();

    /**
     * Lazy reference stored in ID_CONTA_VALOR; the ContaValores is read only when first accessed
     * in an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    /**
     * Optimistic lock: the provider writes a new timestamp on each update and rejects an update
     * whose loaded value no longer matches the row, so two sessions editing the same group cannot
     * both commit.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of day, unlike a DATE mapping, which would drop the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Mapped as a large object, so the text is not bound by the 250-character limit used for
     * descriptions in the other groups.
     */
    @Lob
    private String descricaoHistorico;

    /**
     * Lazy reference in ID_EMPRESA, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy reference in ID_HISTORICO; descricaoHistorico is a separate column and is not filled
     * from this association by this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO")
    private HistoricoPadrao historico;

    /**
     * Lazy reference in ID_MODELO_LANC_BANCARIO, fetched on first access within an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO")
    private ModeloLancBancario modeloLancBancario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CompensacaoCheque> getCompensacaoCheques() {
        return compensacaoCheques;
    }

    public void setCompensacaoCheques(List<CompensacaoCheque> compensacaoCheques) {
        this.compensacaoCheques = compensacaoCheques;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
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

    public String getDescricaoHistorico() {
        return descricaoHistorico;
    }

    public void setDescricaoHistorico(String descricaoHistorico) {
        this.descricaoHistorico = descricaoHistorico;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    public void setHistorico(HistoricoPadrao historico) {
        this.historico = historico;
    }

    public ModeloLancBancario getModeloLancBancario() {
        return modeloLancBancario;
    }

    public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
        this.modeloLancBancario = modeloLancBancario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A group with a null id equals only itself, so two unsaved groups with the same account
        // and company are still distinct.
        if (!(obj instanceof GrupoCompensacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCompensacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's Long hash, e.g. 42 for id 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before the group is saved, because String.valueOf
        // receives a null Long as an Object.
        return String.valueOf(identificador);
    }
}
