/*
 * Maps table USUARIO_CLIENTE_CONT_SISTE to an entity that holds a user code, a local user id, an
 * e-mail flag, free-text observacoes and a lazy Pessoa link. It also owns a list of
 * TreinamentoContSistemas records. That list is mapped by the usuario field on
 * TreinamentoContSistemas, cascades every operation and removes orphans, so the lifetime of those
 * rows follows this record. Identity rests on the sequence id alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "USUARIO_CLIENTE_CONT_SISTE")
public class UsuarioClienteContSistemas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_USUARIO_CLIENTE_CONT_SISTE")
    @SequenceGenerator(name = "GEN_USUARIO_CLIENTE_CONT_SISTE", sequenceName = "GEN_USUARIO_CLIENTE_CONT_SISTE", allocationSize = 1)
    @Column(name = "ID_USUARIO_CLIENTE_CONT_SISTE")
    private Long identificador;

    private Short aceitaReceberEmails;

    @Column(length = 100)
    private String codigoUsuario;

    /**
     * Mapped as a plain number rather than as an association, so JPA never loads or checks any row
     * behind it.
     */
    private Long idUsuarioLocal;

    @Lob
    private String observacoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * With mappedBy, the foreign key is written from each TreinamentoContSistemas's usuario field,
     * so any item added here must also have its usuario set to this record. orphanRemoval deletes
     * an item that is removed from the list when the change is flushed.
     */
    @OneToMany(mappedBy = "usuario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TreinamentoContSistemas> treinamentos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAceitaReceberEmails() {
        return aceitaReceberEmails;
    }

    public void setAceitaReceberEmails(Short aceitaReceberEmails) {
        this.aceitaReceberEmails = aceitaReceberEmails;
    }

    public String getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(String codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public Long getIdUsuarioLocal() {
        return idUsuarioLocal;
    }

    public void setIdUsuarioLocal(Long idUsuarioLocal) {
        this.idUsuarioLocal = idUsuarioLocal;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<TreinamentoContSistemas> getTreinamentos() {
        return treinamentos;
    }

    public void setTreinamentos(List<TreinamentoContSistemas> treinamentos) {
        this.treinamentos = treinamentos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsuarioClienteContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((UsuarioClienteContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or the text null before the record is saved.
        return String.valueOf(identificador);
    }
}
