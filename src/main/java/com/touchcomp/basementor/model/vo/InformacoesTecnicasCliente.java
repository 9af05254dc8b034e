/*
 * Maps each row of INFOR_TECNICAS_CLIENTE to a JPA entity for a ClienteContSistemas. It holds a
 * description, database and system access text fields, and two owned child lists of
 * AcessoRemCliContSistemas and ServidorCliente. Both lists cascade every operation and remove
 * orphans, so saving or deleting this row does the same to its children. Equality and hash rest on
 * the sequence id, while toString shows the description.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "INFOR_TECNICAS_CLIENTE")
public class InformacoesTecnicasCliente implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one value from GEN_INFOR_TECNICAS_CLIENTE per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INFOR_TECNICAS_CLIENTE")
    @SequenceGenerator(name = "GEN_INFOR_TECNICAS_CLIENTE", sequenceName = "GEN_INFOR_TECNICAS_CLIENTE", allocationSize = 1)
    @Column(name = "ID_INFOR_TECNICAS_CLIENTE")
    private Long identificador;

    /**
     * mappedBy names the field informacoesTecnicasCliente on AcessoRemCliContSistemas, which owns
     * the foreign key. A child must have that field set to be linked, and removing a child from
     * this list deletes it.
     */
    @OneToMany(mappedBy = "informacoesTecnicasCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AcessoRemCliContSistemas> acessoRemoto = new ArrayList<>();

    /**
     * LAZY: the ClienteContSistemas row is read only on first access. The mapping does not mark it
     * required.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private ClienteContSistemas clienteContSistemas;

    @Column(length = 250)
    private String descricao;

    /**
     * These text fields are kept as given in columns of length 100; this class applies no
     * transformation to them.
     */
    @Column(length = 100)
    private String sementeCriptoBD;

    @Column(length = 100)
    private String senhaAcessoSis;

    @Column(length = 100)
    private String senhaBD;

    /**
     * mappedBy must match the field name on ServidorCliente exactly, spelled
     * informacoesTecnicaCliente here, which differs from the AcessoRemCliContSistemas mapping
     * above. Renaming either side without the other breaks the mapping when the persistence unit
     * starts.
     */
    @OneToMany(mappedBy = "informacoesTecnicaCliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ServidorCliente> servidorCliente = new ArrayList<>();

    @Column(length = 100)
    private String usuarioAcessoSis;

    @Column(length = 100)
    private String usuarioBD;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AcessoRemCliContSistemas> getAcessoRemoto() {
        return acessoRemoto;
    }

    public void setAcessoRemoto(List<AcessoRemCliContSistemas> acessoRemoto) {
        this.acessoRemoto = acessoRemoto;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSementeCriptoBD() {
        return sementeCriptoBD;
    }

    public void setSementeCriptoBD(String sementeCriptoBD) {
        this.sementeCriptoBD = sementeCriptoBD;
    }

    public String getSenhaAcessoSis() {
        return senhaAcessoSis;
    }

    public void setSenhaAcessoSis(String senhaAcessoSis) {
        this.senhaAcessoSis = senhaAcessoSis;
    }

    public String getSenhaBD() {
        return senhaBD;
    }

    public void setSenhaBD(String senhaBD) {
        this.senhaBD = senhaBD;
    }

    public List<ServidorCliente> getServidorCliente() {
        return servidorCliente;
    }

    public void setServidorCliente(List<ServidorCliente> servidorCliente) {
        this.servidorCliente = servidorCliente;
    }

    public String getUsuarioAcessoSis() {
        return usuarioAcessoSis;
    }

    public void setUsuarioAcessoSis(String usuarioAcessoSis) {
        this.usuarioAcessoSis = usuarioAcessoSis;
    }

    public String getUsuarioBD() {
        return usuarioBD;
    }

    public void setUsuarioBD(String usuarioBD) {
        this.usuarioBD = usuarioBD;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself, even if its other fields match
        // another instance.
        if (!(obj instanceof InformacoesTecnicasCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((InformacoesTecnicasCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, then changes once the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, not the id. The value is returned as stored, including null when
        // no description was set.
        return descricao;
    }
}
