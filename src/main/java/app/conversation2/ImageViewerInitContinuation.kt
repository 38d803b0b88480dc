package app.conversation2
