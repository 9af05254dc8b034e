/*
 * Pairs a VersaoMentor with a ServidorFTP in one SUITE_VERSAO row and adds a liberarVersao flag.
 * Both links are lazy foreign keys. Equality, hashing and toString depend only on the generated
 * identificador.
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
@Table(name = "SUITE_VERSAO")
public class SuiteVersao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUITE_VERSAO")
    @SequenceGenerator(name = "GEN_SUITE_VERSAO", sequenceName = "GEN_SUITE_VERSAO", allocationSize = 1)
    @Column(name = "ID_SUITE_VERSAO")
    private Long identificador;

    /**
     * Lazy foreign key on ID_SERVIDOR_FTP, so the server row is read only when the returned object
     * is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_FTP")
    private ServidorFTP servidorFTP;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MENTOR")
    private VersaoMentor versaoMentor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) are equal only to themselves; saved instances are equal when
        // their ids match.
        if (!(obj instanceof SuiteVersao) || identificador == null) {
            return false;
        }
        return identificador.equals(((SuiteVersao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Although it is declared after the methods, JPA still maps it as a plain column named after
     * the field. It is a Short, and no values are enforced here.
     */
    private Short liberarVersao;

    public Short getLiberarVersao() {
        return liberarVersao;
    }

    public void setLiberarVersao(Short liberarVersao) {
        this.liberarVersao = liberarVersao;
    }
}
