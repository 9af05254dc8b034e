/*
 * Maps a row of TIPO_PAGAMENTO: a sequence-generated id, Short flags and code, a version timestamp
 * for optimistic locking, a description, and an owned list of TipoBandeiraTEF children. Saving or
 * removing this entity cascades to the children. Equality and hashing rest on the id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "TIPO_PAGAMENTO")
public class TipoPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PAGAMENTO")
    @SequenceGenerator(name = "GEN_TIPO_PAGAMENTO", sequenceName = "GEN_TIPO_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_TIPO_PAGAMENTO")
    private Long identificador;

    /**
     * A Short with no default, so it is null on a new instance until set; permiteTEF below is the
     * same.
     */
    private Short ativo;

    private Short codigo;

    /**
     * Version attribute: the provider advances it on each update and fails an update made from an
     * out-of-date copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    private Short permiteTEF;

    /**
     * TipoBandeiraTEF owns the foreign key through its tipoPagamento field, so each child must
     * reference this object. orphanRemoval deletes a child once it leaves this list.
     */
    @OneToMany(mappedBy = "tipoPagamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoBandeiraTEF> tipoBandeiraTEF = new ArrayList<>();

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

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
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

    public Short getPermiteTEF() {
        return permiteTEF;
    }

    public void setPermiteTEF(Short permiteTEF) {
        this.permiteTEF = permiteTEF;
    }

    public List<TipoBandeiraTEF> getTipoBandeiraTEF() {
        return tipoBandeiraTEF;
    }

    public void setTipoBandeiraTEF(List<TipoBandeiraTEF> tipoBandeiraTEF) {
        this.tipoBandeiraTEF = tipoBandeiraTEF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances are equal only to themselves; saved ones compare by id.
        if (!(obj instanceof TipoPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The display text is the description alone, which is null if none is set.
        return descricao;
    }
}
