/*
 * Maps a row of ENVIO_ARQUIVOS_N_FE to a JPA entity that holds an XML file as bytes, a motivo
 * text, a numProtocoloRecibo, two dates, Short opcao and status codes, and a one-to-many list of
 * NFeProcessadas. The list is owned by the envioArquivosNfe field of NFeProcessadas, and every
 * entity operation cascades to it from here. identificador drives equals and hashCode.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ENVIO_ARQUIVOS_N_FE")
public class EnvioArquivosNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENVIO_ARQUIVOS_N_FE")
    @SequenceGenerator(name = "GEN_ENVIO_ARQUIVOS_N_FE", sequenceName = "GEN_ENVIO_ARQUIVOS_N_FE", allocationSize = 1)
    @Column(name = "ID_ENVIO_ARQUIVOS_N_FE")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEnvio;

    @Temporal(TemporalType.DATE)
    private Date dataProcessamento;

    /**
     * Large-object column that holds the raw bytes. The getter returns this same array, so writing
     * into it changes the entity's state.
     */
    @Lob
    private byte[] fileXML;

    @Lob
    private String motivo;

    /**
     * targetEntity is required because the raw List carries no element type. The foreign key lives
     * on NFeProcessadas, so an item added here is linked only once its envioArquivosNfe field
     * points back. Cascade ALL applies persist, merge and remove to the items along with this row.
     * The field is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "envioArquivosNfe", cascade = CascadeType.ALL, targetEntity = NFeProcessadas.class)
    private List nfeProcessadas;

    @Column(length = 100)
    private String numProtocoloRecibo;

    /**
     * Short codes with no range enforced in this class; each is null when unset.
     */
    private Short opcao;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public Date getDataProcessamento() {
        return dataProcessamento;
    }

    public void setDataProcessamento(Date dataProcessamento) {
        this.dataProcessamento = dataProcessamento;
    }

    public byte[] getFileXML() {
        return fileXML;
    }

    public void setFileXML(byte[] fileXML) {
        this.fileXML = fileXML;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public List getNfeProcessadas() {
        return nfeProcessadas;
    }

    public void setNfeProcessadas(List nfeProcessadas) {
        this.nfeProcessadas = nfeProcessadas;
    }

    public String getNumProtocoloRecibo() {
        return numProtocoloRecibo;
    }

    public void setNumProtocoloRecibo(String numProtocoloRecibo) {
        this.numProtocoloRecibo = numProtocoloRecibo;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnvioArquivosNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((EnvioArquivosNFe) obj).getIdentificador());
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
