package com.touchcomp.basementortools.model.net;

/**
 * A network proxy: host, port and, when it asks for them, user and password.
 */
public class ProxyNet {

    private final String host;
    private final int port;
    private final String usuario;
    private final String senha;

    public ProxyNet(String host, int port, String usuario, String senha) {
        this.host = host;
        this.port = port;
        this.usuario = usuario;
        this.senha = senha;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getSenha() {
        return senha;
    }
}
