/*
 * Keeps a message text of unbounded length linked to one VersaoMentor in MENSAGENS_VERSAO_MENTOR.
 * Many messages can point at the same VersaoMentor. Identity, hashing and toString come from the
 * sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MENSAGENS_VERSAO_MENTOR")
public class MensagensVersaoMentor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MENSAGENS_VERSAO_MENTOR")
    @SequenceGenerator(name = "GEN_MENSAGENS_VERSAO_MENTOR", sequenceName = "GEN_MENSAGENS_VERSAO_MENTOR", allocationSize = 1)
    @Column(name = "ID_MENSAGENS_VERSAO_MENTOR")
    private Long identificador;

    @Lob
    private String mensagem;

    /**
     * Lazy link through ID_VERSAO_MENTOR: the VersaoMentor is read on first access. This side owns
     * the foreign key, so setting this field is what writes the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MENTOR")
    private VersaoMentor versaoMentor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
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
        // Unsaved instances, which have a null key, equal only themselves.
        if (!(obj instanceof MensagensVersaoMentor) || identificador == null) {
            return false;
        }
        // Reads the other key through its getter, so a lazy proxy that passed the instanceof check
        // yields its real key.
        return identificador.equals(((MensagensVersaoMentor) obj).getIdentificador());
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
