/*
 * Maps TREINAMENTO_CONT_SISTEMAS as the parent of two child collections, TreinamentoAvaliacoes and
 * RelPessoaContatoTreinamento, whose rows are saved, updated and deleted through it. It also
 * records a date-only dataTreinamento, a ModuloSistema, a UsuarioClienteContSistemas and a Short
 * status. Child rows point back through their own fields, so a caller adds a child to a list and
 * also sets that child's back-reference to this object.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "TREINAMENTO_CONT_SISTEMAS")
public class TreinamentoContSistemas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TREINAMENTO_CONT_SISTEMAS")
    @SequenceGenerator(name = "GEN_TREINAMENTO_CONT_SISTEMAS", sequenceName = "GEN_TREINAMENTO_CONT_SISTEMAS", allocationSize = 1)
    @Column(name = "ID_TREINAMENTO_CONT_SISTEMAS")
    private Long identificador;

    /**
     * Inverse side: cascade ALL carries persist, merge and remove to each TreinamentoAvaliacoes,
     * and orphanRemoval deletes a row once it is taken out of this list and the context flushes.
     */
    @OneToMany(mappedBy = "treinamentoContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TreinamentoAvaliacoes> avaliacoes = new ArrayList<>();

    /**
     * TemporalType.DATE stores only the calendar day; any time part of the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTreinamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODULO")
    private ModuloSistema modulo;

    /**
     * Owned by the treinamento field of each RelPessoaContatoTreinamento, with the same cascade
     * and orphan rules as avaliacoes.
     */
    @OneToMany(mappedBy = "treinamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoTreinamento> relacionamentos = new ArrayList<>();

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private UsuarioClienteContSistemas usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live managed list, not a copy; the cascade and orphan removal act on edits made
     * to it.
     */
    public List<TreinamentoAvaliacoes> getAvaliacoes() {
        return avaliacoes;
    }

    /**
     * Replaces the whole list reference. With orphanRemoval, prefer changing the list from
     * getAvaliacoes so the provider can track which children left.
     */
    public void setAvaliacoes(List<TreinamentoAvaliacoes> avaliacoes) {
        this.avaliacoes = avaliacoes;
    }

    public Date getDataTreinamento() {
        return dataTreinamento;
    }

    public void setDataTreinamento(Date dataTreinamento) {
        this.dataTreinamento = dataTreinamento;
    }

    public ModuloSistema getModulo() {
        return modulo;
    }

    public void setModulo(ModuloSistema modulo) {
        this.modulo = modulo;
    }

    public List<RelPessoaContatoTreinamento> getRelacionamentos() {
        return relacionamentos;
    }

    public void setRelacionamentos(List<RelPessoaContatoTreinamento> relacionamentos) {
        this.relacionamentos = relacionamentos;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public UsuarioClienteContSistemas getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioClienteContSistemas usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreinamentoContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((TreinamentoContSistemas) obj).getIdentificador());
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
