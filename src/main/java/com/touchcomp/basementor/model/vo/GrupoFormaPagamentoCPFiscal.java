/*
 * Maps a group row in GRUPO_FORMA_PAGAM_CP_FISCAL that carries a description, a TipoPagamento and
 * two child collections: per-company GrupoFormaPagamentoCPFiscalEmpresas rows and
 * FormasPagCupomFiscal entries. In both collections the members point back through a field named
 * grupoFormaPagamentoCPFiscal, and every operation on the group cascades to them. Updates are
 * guarded by optimistic locking on dataAtualizacao, and equality follows the generated id.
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
@Table(name = "GRUPO_FORMA_PAGAM_CP_FISCAL")
public class GrupoFormaPagamentoCPFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_FORMA_PAGAM_CP_FISCAL")
    @SequenceGenerator(name = "GEN_GRUPO_FORMA_PAGAM_CP_FISCAL", sequenceName = "GEN_GRUPO_FORMA_PAGAM_CP_FISCAL", allocationSize = 1)
    @Column(name = "ID_GRUPO_FORMA_PAGAM_CP_FISCAL")
    private Long identificador;

    /**
     * This field has no column annotation, so its column name follows the provider's default for
     * the field name. The value starts null, and no default is set here.
     */
    private Short ativo;

    /**
     * Members are owned through GrupoFormaPagamentoCPFiscalEmpresas.grupoFormaPagamentoCPFiscal,
     * so adding to this list without setting that field leaves the join column unset.
     * orphanRemoval deletes a row dropped from the list, and cascade ALL saves and removes rows
     * along with the group.
     */
    @OneToMany(mappedBy = "grupoFormaPagamentoCPFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoFormaPagamentoCPFiscalEmpresas> cpFiscalEmpresas = new ArrayList<>();

    /**
     * Version column: the provider sets it on each update and checks it. Saving a copy that was
     * read before another change fails with an optimistic lock error, so callers are not expected
     * to set it by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day of the Date value; this class
     * never fills it in itself.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * The same ownership rule as cpFiscalEmpresas applies here, through the
     * grupoFormaPagamentoCPFiscal field of FormasPagCupomFiscal; removal from this list also
     * deletes the entry.
     */
    @OneToMany(mappedBy = "grupoFormaPagamentoCPFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormasPagCupomFiscal> formaPagCupomFiscal = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO")
    private TipoPagamento tipoPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<GrupoFormaPagamentoCPFiscalEmpresas> getCpFiscalEmpresas() {
        return cpFiscalEmpresas;
    }

    public void setCpFiscalEmpresas(List<GrupoFormaPagamentoCPFiscalEmpresas> cpFiscalEmpresas) {
        this.cpFiscalEmpresas = cpFiscalEmpresas;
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

    public List<FormasPagCupomFiscal> getFormaPagCupomFiscal() {
        return formaPagCupomFiscal;
    }

    public void setFormaPagCupomFiscal(List<FormasPagCupomFiscal> formaPagCupomFiscal) {
        this.formaPagCupomFiscal = formaPagCupomFiscal;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoFormaPagamentoCPFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoFormaPagamentoCPFiscal) obj).getIdentificador());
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
