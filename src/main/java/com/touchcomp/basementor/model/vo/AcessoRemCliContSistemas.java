/*
 * Maps one row of ACESSO_REM_CLI_CONT_SISTE as a JPA entity: an access entry tied lazily to an
 * InformacoesTecnicasCliente, with an access tool, code, password and note held as length-limited
 * strings. Identity, hash and text form all come from the sequence-generated id. The string
 * columns are declared after the methods, which changes nothing in the mapping.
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
@Table(name = "ACESSO_REM_CLI_CONT_SISTE")
public class AcessoRemCliContSistemas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ACESSO_REM_CLI_CONT_SISTE")
    @SequenceGenerator(name = "GEN_ACESSO_REM_CLI_CONT_SISTE", sequenceName = "GEN_ACESSO_REM_CLI_CONT_SISTE", allocationSize = 1)
    @Column(name = "ID_ACESSO_REM_CLI_CONT_SISTE")
    private Long identificador;

    /**
     * Lazy many-to-one: the related row is fetched only when first read, inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFORMACOES_TECNICAS_CLIENTE")
    private InformacoesTecnicasCliente informacoesTecnicasCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InformacoesTecnicasCliente getInformacoesTecnicasCliente() {
        return informacoesTecnicasCliente;
    }

    public void setInformacoesTecnicasCliente(InformacoesTecnicasCliente informacoesTecnicasCliente) {
        this.informacoesTecnicasCliente = informacoesTecnicasCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, equality falls back to identity only. The other object is read through
        // getIdentificador, so a proxy subclass compares by its id.
        if (!(obj instanceof AcessoRemCliContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((AcessoRemCliContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null; the value changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * length = 100 sets the column size the provider uses when it builds the schema. A longer
     * string is not cut here, so the database decides what happens to it.
     */
    @Column(length = 100)
    private String ferramentaAcesso;

    @Column(length = 100)
    private String codigoAcesso;

    @Column(length = 100)
    private String senhaAcesso;

    /**
     * Five times the width of the other text columns; the same length rule applies.
     */
    @Column(length = 500)
    private String observacao;

    public String getFerramentaAcesso() {
        return ferramentaAcesso;
    }

    public void setFerramentaAcesso(String ferramentaAcesso) {
        this.ferramentaAcesso = ferramentaAcesso;
    }

    public String getCodigoAcesso() {
        return codigoAcesso;
    }

    public void setCodigoAcesso(String codigoAcesso) {
        this.codigoAcesso = codigoAcesso;
    }

    public String getSenhaAcesso() {
        return senhaAcesso;
    }

    public void setSenhaAcesso(String senhaAcesso) {
        this.senhaAcesso = senhaAcesso;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
