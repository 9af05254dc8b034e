/*
 * Persists one LOTACAO_TRBUTARIA row that pairs a code of up to 100 characters with an Empresa and
 * a Pessoa. Its id comes from the GEN_LOTACAO_TRBUTARIA sequence. The code itself is not part of
 * equality or hashing, which use only the id, but the code is what toString returns.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LOTACAO_TRBUTARIA")
public class LotacaoTrbutaria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTACAO_TRBUTARIA")
    @SequenceGenerator(name = "GEN_LOTACAO_TRBUTARIA", sequenceName = "GEN_LOTACAO_TRBUTARIA", allocationSize = 1)
    @Column(name = "ID_LOTACAO_TRBUTARIA")
    private Long identificador;

    /**
     * Nothing in this mapping makes the code unique, so two rows may carry the same code.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * Both links are lazy and may be null. Read them while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Records without an id are equal only to themselves, even when their codes match.
        if (!(obj instanceof LotacaoTrbutaria) || identificador == null) {
            return false;
        }
        return identificador.equals(((LotacaoTrbutaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 to the id's hash once the record is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code as it is. This is a null reference when no code has been set.
        return codigo;
    }
}
